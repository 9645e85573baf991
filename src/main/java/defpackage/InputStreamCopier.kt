/*
 * Copies an InputStream into a writer's channel in chunks, through a buffer borrowed from a pool.
 * On failure the channel is closed with the error. The buffer is recycled and the stream closed
 * whether the copy ends at EOF or fails.
 */
package defpackage

import java.io.InputStream
import java.nio.ByteBuffer

internal class InputStreamCopier(private val pool: ManagedResource<ByteBuffer>, private val stream: InputStream) {
    suspend fun copyTo(writer: ActionHolder) {
        val buffer = pool.borrow()
        try {
            while (true) {
                buffer.clear()
                val rc = stream.read(buffer.array(), buffer.arrayOffset() + buffer.position(), buffer.remaining())
                if (rc < 0) break // EOF
                if (rc == 0) continue // nothing was read, continue loop
                buffer.position(buffer.position() + rc)
                // Flipping limits the buffer to the bytes just read, so the write sends only
                // those.
                buffer.flip()
                writer.channel.write(buffer)
            }
        } catch (x: Throwable) {
            writer.channel.close(x)
        } finally {
            pool.recycle(buffer)
            stream.close()
        }
    }
}
