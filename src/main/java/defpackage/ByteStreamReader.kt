/*
 * Adapts a buffered input stream to a ByteIterator, reading one byte ahead so hasNext can answer
 * without consuming it; input must be assigned before the first call, and the end of the stream is
 * detected when read returns -1.
 */
package defpackage

import java.io.BufferedInputStream
import java.util.NoSuchElementException

class ByteStreamReader : ByteIterator() {

    lateinit var input: BufferedInputStream

    var current = 0
    var peeked = false
    var finished = false

    // Reads one byte ahead unless one is already buffered or the stream has ended.
    fun peek() {
        if (!peeked && !finished) {
            current = input.read()
            peeked = true
            finished = current == -1
        }
    }

    override fun nextByte(): Byte {
        peek()
        if (finished) throw NoSuchElementException("Input stream is over.")
        val answer = current
        // Clearing the flag makes the next peek read a fresh byte.
        peeked = false
        return answer.toByte()
    }

    override fun hasNext(): Boolean {
        peek()
        return !finished
    }

}
