/*
 * Iterates a char array without boxing, and throws NoSuchElementException once it passes the end.
 */
package defpackage

import java.util.NoSuchElementException

internal class CharArrayIterator(private val array: CharArray) : CharIterator() {
    private var index = 0
    override fun nextChar(): Char {
        return try {
            array[index++]
        } catch(e: ArrayIndexOutOfBoundsException) {
            // Undoes the increment so a failed call leaves the position unchanged.
            index--
            throw NoSuchElementException(e.message)
        }
    }

    override fun hasNext() = index < array.size
}
