/*
 * Adapts a readable byte channel to ByteInput by reading into a slice of the destination buffer.
 */
package defpackage

import java.nio.ByteBuffer
import java.nio.channels.ReadableByteChannel

private class ReadableChannelInput : ByteInput(null, 0L, null) {
    /**
     * Must be assigned before any read or close, or lateinit access throws.
     */
    lateinit var channel: ReadableByteChannel

    override fun close() {
        channel.close()
    }

    override fun readInto(destination: ByteBuffer, offset: Int, length: Int): Int {
        // At end of stream the channel returns -1, which is reported here as 0.
        return channel.read(ByteBufferSlice.create(destination, offset, length)).coerceAtLeast(0)
    }
}
