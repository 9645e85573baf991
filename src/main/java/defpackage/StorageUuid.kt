/*
 * Extracts a storage identifier from content or file URIs; other source types yield null.
 */
package defpackage

import android.net.Uri

fun Uri.storageUUID(): String? {
    return when (sourceTypeOf(this)) {
        SourceType.CONTENT -> {
            // "ABCD-1234:Music/a.mp3" yields "ABCD-1234".
            lastPathSegment?.substringBefore(":")
        }
        SourceType.FILE -> {
            // "/storage/ABCD-1234/Music/a.mp3" yields "ABCD-1234".
            path
                ?.substringAfter("/storage/")
                ?.substringBefore("/")
        }
        else -> null
    }
}
