/*
 * Adapts an InputStream to CharSource by decoding it as UTF-8 through StreamCharReader; read
 * forwards unchanged and close releases the reader.
 */
package defpackage

import java.io.InputStream

internal class StreamCharSource(stream: InputStream) : CharSource {

    private val reader = StreamCharReader(stream, Charsets.UTF_8)

    override fun read(
        buffer: CharArray,
        bufferOffset: Int,
        count: Int
    ): Int = reader.read(buffer, bufferOffset, count)

    fun close() = reader.release()
}
