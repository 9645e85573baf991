/*
 * Deprecated pull interface for peeking at byte buffers and consuming bytes.
 */
package defpackage

import java.nio.ByteBuffer

@Deprecated("Use read { } instead.")
interface BufferSource {
    fun peek(skip: Int, atLeast: Int): ByteBuffer?
    fun consume(n: Int)
}
