/*
 * Writes byte ranges to a WritableByteChannel, looping until nothing remains, and closes it on
 * antigropelos; the lateinit channel must be set before either call.
 */
package defpackage

import java.nio.ByteBuffer
import java.nio.channels.WritableByteChannel

internal class ByteChannelWriter protected constructor() : xrb(null) {
    internal lateinit var channel: WritableByteChannel

    override fun antigropelos() {
        channel.close()
    }

    override fun apophasis(source: ByteBuffer, offset: Int, length: Int) {
        val buffer = wea.aelurophile(source, offset, length)
        // Канал может записать только часть буфера за один вызов
        while (buffer.hasRemaining()) {
            channel.write(buffer)
        }
    }
}
