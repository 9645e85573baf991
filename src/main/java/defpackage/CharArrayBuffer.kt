/*
 * Wraps a char array as a CharSequence whose visible length can shrink without copying, and all
 * text extraction clamps its end to that length.
 */
package defpackage

import kotlin.math.min

internal class CharArrayBuffer constructor(private val buffer: CharArray) : CharSequence {
    override var length: Int = buffer.size
    override fun get(index: Int) = buffer[index]

    fun substring(startIndex: Int, endIndex: Int) = StringSearch.charsToString(
        chars = buffer, startIndex = startIndex, endIndex = min(endIndex, length)
    )

    /**
     * Length never exceeds the array, so a 10-char buffer truncated to 15 keeps length 10.
     */
    fun truncate(newSize: Int) {
        length = min(buffer.size, newSize)
    }

    override fun subSequence(startIndex: Int, endIndex: Int): CharSequence =
        StringSearch.charsToString(
            chars = buffer, startIndex = startIndex, endIndex = min(endIndex, length)
        )

    override fun toString(): String = substring(0, length)

    internal companion object {
        // Gives direct access to the backing array, which can hold chars past the visible length.
        internal fun CharArrayBuffer.getBuffer() = buffer
    }
}
