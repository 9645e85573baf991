/*
 * Adapts a ByteSource to InputStream. Both read forms return -1 once the source is exhausted and
 * otherwise pass the call on. skip and close go straight to the source.
 */
package defpackage

import java.io.InputStream

fun ByteSource.asInputStream(): InputStream = object : InputStream() {
    override fun read(): Int = when {
        this@asInputStream.exhausted() -> -1
        else -> this@asInputStream.readByte()
    }

    override fun read(buffer: ByteArray, offset: Int, length: Int): Int = when {
        this@asInputStream.exhausted() -> -1
        else -> this@asInputStream.read(buffer, offset, length)
    }

    override fun skip(count: Long): Long = this@asInputStream.skip(count)
    override fun close() = this@asInputStream.close()
}
