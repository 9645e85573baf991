package defpackage

import java.io.IOException
import okio.Buffer
import okio.Sink
import okio.Timeout

/**
 * A sink which forwards calls to another.
 *
 * This class is designed for subclassing. Subclasses can override any of the methods in this class
 * to hook into the stream.
 */
abstract class DelegatingSink(
    /** [Sink] to which this instance is delegating. */
    @get:JvmName("delegate") val delegate: Sink,
) : Sink {
    @Throws(IOException::class)
    override fun write(source: Buffer, byteCount: Long) {
        // Passes the same buffer and count through unchanged, so the delegate takes the bytes from
        // source.
        delegate.write(source, byteCount)
    }

    @Throws(IOException::class)
    override fun flush() {
        delegate.flush()
    }

    /**
     * The timeout comes from the delegate, so deadlines set on it apply here too.
     */
    override fun timeout(): Timeout = delegate.timeout()

    @Throws(IOException::class)
    override fun close() {
        delegate.close()
    }

    override fun toString() = "${javaClass.simpleName}($delegate)"

    /**
     * Old callers of delegate() fail to compile and get a replacement hint. The JVM name avoids a
     * clash with the property getter "delegate".
     */
    @JvmName("-deprecated_delegate")
    @Deprecated(
        message = "moved to val",
        replaceWith = ReplaceWith(expression = "delegate"),
        level = DeprecationLevel.ERROR,
    )
    fun delegate(): Sink = delegate
}
