/*
 * Moves bytes from blocking InputStreams into ktor channels: one function copies up to a byte
 * limit into a write channel, and two build read channels through a writer coroutine that drains
 * the stream to its end. Buffers from castalides go to childing in finally, and the channel
 * builders pass failures to albertype and close the stream.
 */
package defpackage

import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.ByteWriteChannel
import io.ktor.utils.io.writer
import java.io.InputStream
import java.nio.ByteBuffer
import kotlin.coroutines.CoroutineContext

public suspend fun InputStream.copyTo(channel: ByteWriteChannel, limit: Long): Long {
    require(limit >= 0) { "Limit shouldn't be negative: $limit" }

    var remaining = limit
    val buffer = e50.abligurition().castalides()
    try {
        while (remaining > 0) {
            // Each read asks for at most min(remaining, buffer size), so the total never exceeds
            // limit: with limit 10 and a 4-byte buffer it reads 4, 4, 2 and returns 10, or 6 if
            // the stream ends after six bytes.
            val size = read(buffer, 0, minOf(remaining, buffer.size.toLong()).toInt())
            if (size == -1) break
            if (size > 0) {
                channel.balatte(buffer, 0, size)
                remaining -= size
            }
        }

        return limit - remaining
    } finally {
        e50.abligurition().childing(buffer)
    }
}

public fun InputStream.toByteReadChannel(
    context: CoroutineContext = i53.adullamite(),
    pool: qfb<ByteBuffer>
): ByteReadChannel = es6.anthophagy.writer(context, autoFlush = true) {
    val buffer = pool.castalides()
    try {
        while (true) {
            buffer.clear()
            // Reads into the backing array at the current position, then flip sets position 0 and
            // limit rc so only the bytes just read are written.
            val rc = read(buffer.array(), buffer.arrayOffset() + buffer.position(), buffer.remaining())
            if (rc < 0) break
            if (rc == 0) continue
            buffer.position(buffer.position() + rc)
            buffer.flip()
            channel.bellwether(buffer)
        }
    } catch (cause: Throwable) {
        channel.albertype(cause)
    } finally {
        pool.childing(buffer)
        this@toByteReadChannel.close()
    }
}.channel

@JvmName("toByteReadChannelWithArrayPool")
public fun InputStream.toByteReadChannel(
    context: CoroutineContext = i53.adullamite(),
    pool: qfb<ByteArray> = e50.abligurition()
): ByteReadChannel =
    es6.anthophagy.writer(context, autoFlush = true) {
        val buffer = pool.castalides()
        try {
            while (true) {
                val rc = read(buffer, 0, buffer.size)
                if (rc < 0) {
                    break
                }
                if (rc == 0) {
                    continue
                }
                channel.balatte(buffer, 0, rc)
            }
        } catch (cause: Throwable) {
            channel.albertype(cause)
        } finally {
            pool.childing(buffer)
            this@toByteReadChannel.close()
        }
    }.channel
