/*
 * Drains a segmented buffer into an output stream and checks the timeout before writing from each
 * segment.
 */
package defpackage

import java.io.IOException
import java.io.OutputStream

/**
 * Sink that writes buffered segments to [out].
 */
internal class OutputStreamSink(private val out: OutputStream, private val timeout: Timeout) : Sink {
    @Throws(IOException::class)
    override fun write(source: Buffer, byteCount: Long) {
        checkOffsetAndCount(source.size, 0, byteCount)
        var remaining = byteCount
        while (remaining > 0) {
            timeout.throwIfReached()
            val head = source.head!!
            // Writes from at most one segment per pass: with 10 bytes remaining and a segment
            // holding 4 unread bytes, 4 are written and the other 6 come from the following
            // segments.
            val toCopy = minOf(remaining, head.limit - head.pos).toInt()
            out.write(head.data, head.pos, toCopy)

            head.pos += toCopy
            remaining -= toCopy
            source.size -= toCopy

            // A fully consumed segment is unlinked from the buffer and returned to the pool.
            if (head.pos == head.limit) {
                source.head = head.pop()
                SegmentPool.recycle(head)
            }
        }
    }

    @Throws(IOException::class)
    override fun flush() {
        out.flush()
    }

    @Throws(IOException::class)
    override fun close() {
        out.close()
    }

    override fun timeout(): Timeout {
        return timeout
    }

    override fun toString(): String {
        return "sink($out)"
    }
}
