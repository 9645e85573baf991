/*
 * Writes a byte range of a ByteBuffer to outputStream, which must be assigned before write or
 * close runs. Writable array-backed buffers go to the stream directly; other buffers are copied
 * through a pooled byte array in chunks.
 */
package defpackage

import java.io.OutputStream
import java.nio.ByteBuffer

private class OutputStreamSink2 protected constructor() : ByteBufferSink() {
    lateinit var outputStream: OutputStream

    override fun close() = outputStream.close()

    override fun write(source: ByteBuffer, offset: Int, length: Int) {
        if (source.hasArray() && !source.isReadOnly) {
            return outputStream.write(source.array(), source.arrayOffset() + offset, length)
        }
        val bytes = ByteArrayPools.shared().borrow() as ByteArray

        val buffer = ByteBuffers.slice(source, offset, length)
        try {
            while (true) {
                // Each chunk is capped by the pooled array's size, and a zero-size transfer means
                // the slice is drained.
                val transferSize = minOf(buffer.remaining(), bytes.size)
                if (transferSize == 0)
                    break
                buffer.get(bytes, 0, transferSize)
                outputStream.write(bytes, 0, transferSize)
            }
        } finally {
            ByteArrayPools.shared().recycle(bytes)
        }
    }
}
