/*
 * Reads bytes from a shared Pipe buffer while holding the pipe's lock, waiting on the pipe's
 * condition until data arrives, the sink closes or the pipe is canceled.
 */
package defpackage

import java.io.IOException
import kotlin.concurrent.withLock

class PipeSource(
    var sourceTimeout: Timeout,
    var pipe: Pipe,
) : Source {
    override fun read(sink: Buffer, byteCount: Long): Long {
        pipe.lock.withLock {

            check(!pipe.sourceClosed) { "closed" }

            if (pipe.canceled) throw IOException("canceled")

            // A loop is needed because a wakeup can leave the buffer still empty.
            while (pipe.buffer.size == 0L) {
                // End of stream is reported only once the buffer is drained and the sink is
                // closed.
                if (pipe.sinkClosed) return -1
                sourceTimeout.awaitSignal(pipe.condition)
                if (pipe.canceled) throw IOException("canceled")
            }

            // Wakes threads waiting on the condition after bytes are removed.
            return pipe.buffer.read(sink, byteCount).also { pipe.condition.signalAll() }
        }
    }

    override fun close() {
        pipe.lock.withLock {
            pipe.sourceClosed = true
            // Wakes any waiting threads so they see the source closed.
            pipe.condition.signalAll()
        }
    }

    override fun timeout(): Timeout = sourceTimeout
}
