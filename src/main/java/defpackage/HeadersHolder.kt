/*
 * Owns a headers map and a character builder; close and release both free the builder first, then
 * the headers.
 */
package defpackage

import java.io.Closeable

internal abstract class HeadersHolder(val headers: HeadersMap, private val builder: CharSequenceView) : Closeable {
    override fun close() {
        release()
    }

    fun release() {
        this.builder.release()
        this.headers.release()
    }
}
