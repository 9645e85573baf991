/*
 * Reader that passes reads and close straight to a late-set PacketInput.
 */
package defpackage

import java.io.Reader
import kotlin.math.min

class PacketReader : Reader() {
   lateinit var packet: PacketInput

    override fun read(a: CharArray, offset: Int, length: Int): Int = ((packet)).readChars(a, offset, length)

    override fun close() {
        ((packet)).release()
    }
    
    /**
     * Reads into a pooled buffer in chunks no larger than the buffer until n chars are consumed or
     * the input ends. With a 4096-char buffer and n = 10000, the chunks are 4096, 4096 and 1808.
     * The result is the number actually skipped, and it is 0 when n <= 0.
     */
    override fun skip(n: Long): Long {
        val buffer = CharBufferPool.take()
        var total = 0L
        while (total < n) {
            val count = read(
                buffer,
                0,
                min(buffer.size.toLong(), n - total).toInt()
            )
            if (count == -1) {
                break
            }
            total += count
        }
        return total
    }

}
