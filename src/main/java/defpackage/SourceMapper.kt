/*
 * Maps a list of URIs to a SourceMapResult; NONE ignores its input and always returns Empty.
 */
package defpackage

import android.net.Uri

interface SourceMapper {
    fun map(src: List<Uri>): SourceMapResult
    companion object {
        @JvmField
        val NONE = object : SourceMapper {
            override fun map(src: List<Uri>) = SourceMapResult.Empty
        }
    }
}
