/*
 * Adapts a blocking InputStream to Source by reading straight into the tail segment of the sink
 * Buffer, filling at most that segment's free space per call. The timeout is checked before each
 * read, close is forwarded to the stream, and a request for zero bytes returns at once.
 */
package defpackage

import java.io.IOException
import java.io.InputStream

private open class InputStreamSource(
    private val input: InputStream,
    private val timeout: Timeout
) : Source {
    override fun read(sink: Buffer, byteCount: Long): Long {
        if (byteCount == 0L) return 0L
        require(byteCount >= 0L) { "byteCount < 0: $byteCount" }

        try {
            timeout.throwIfReached()
            val tail = sink.writableSegment(minimumCapacity = 1)
            // Caps the read at the room left in the tail; if the tail has 100 bytes free and 4096
            // are asked for, only 100 are read.
            val maxToCopy = minOf(byteCount, Segment.SIZE - tail.limit).toInt()
            val bytesRead = input.read(tail.data, tail.limit, maxToCopy)
            if (bytesRead == -1) {
                if (tail.pos == tail.limit) {
                    // We allocated a tail segment, but didn't end up needing it. Recycle!
                    sink.head = tail.pop()
                    SegmentPool.recycle(tail)
                }
                return -1
            }
            tail.limit += bytesRead
            sink.size += bytesRead
            return bytesRead.toLong()
        } catch (e: AssertionError) {
            // That one assertion is surfaced as an IOException; any other AssertionError
            // propagates unchanged.
            if (e.isAndroidGetsocknameError) throw IOException(e)
            throw e
        }
    }

    override fun close() = input.close()

    override fun timeout() = timeout

    override fun toString() = "source($input)"
}
