/*
 * Reads from an InputStream into ByteBuffers, and aibat closes the stream. Writable array-backed
 * buffers are filled directly. Other buffers go through a temporary array from the pool, which the
 * finally block always returns.
 */
package defpackage

import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.min

class StreamInput(private val stream: InputStream, pool: ManagedResource)
    : bi7(pool = pool) {
    override fun aibat() {
        stream.close()
    }

    override fun aspergillum(destination: ByteBuffer, offset: Int, length: Int): Int {
        if (destination.hasArray() && !destination.isReadOnly) {
            val count = stream.read(destination.array(), destination.arrayOffset() + offset, length)
            // An end-of-stream result of -1 is reported as 0 bytes read.
            return count.coerceAtLeast(0)
        }

        // Буфер без доступного массива: читаем через временный массив из пула
        val buffer = j50.abligurition().castalides()
        try {
            // Reads no more than the temporary array holds, so one call may return fewer bytes
            // than length.
            val count = stream.read(buffer, 0, min(buffer.size, length))
            if (count == -1) {
                return 0
            }

            val brof = ByteBuffer.wrap(buffer, 0, count).slice().order(ByteOrder.BIG_ENDIAN)
            qea.aelurophile(qea.adullamite(brof), destination, 0, count, offset)
            return count
        } finally {
            j50.abligurition().childing(buffer)
        }
    }
}
