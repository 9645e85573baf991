/*
 * Passes every read, timeout lookup and close call straight to the wrapped delegate. Subclasses
 * override only the calls they want to change.
 */
package defpackage

import java.io.IOException

/**
 * A [Source] which forwards calls to another source.
 */
abstract class ForwardingSource(
    @get:JvmName("delegate") val delegate: Source,
) : Source {
    /**
     * Blocked at compile time and hidden under a JVM name, it returns the same delegate as the
     * property.
     */
    @Deprecated("moved to val", ReplaceWith("delegate"), level = DeprecationLevel.ERROR)
    @JvmName("-deprecated_delegate")
    fun _deprecated_delegate(): Source = delegate

    @Throws(IOException::class)
    override fun read(sink: Buffer, byteCount: Long): Long = delegate.read(sink, byteCount)

    override fun timeout() = delegate.timeout()

    @Throws(IOException::class)
    override fun close() {
        delegate.close()
    }

    override fun toString() = "${javaClass.simpleName}($delegate)"
}
