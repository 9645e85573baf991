/*
 * Shares 32-element byte and char arrays, NIO buffers wrapping those same arrays, and one string
 * builder.
 */
package defpackage

import java.nio.ByteBuffer
import java.nio.CharBuffer

object ConsoleBuffers {
    val bytes = ByteArray(32)
    val chars = CharArray(32)
    val byteBuffer: ByteBuffer = (ByteBuffer.wrap(bytes))
    val charBuffer: CharBuffer = (CharBuffer.wrap(chars))
    val builder = StringBuilder()
}
