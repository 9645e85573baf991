/*
 * Iterates a boolean array without boxing, and throws NoSuchElementException once it passes the
 * end.
 */
package defpackage

import java.util.NoSuchElementException

internal class BooleanArrayIterator(private val array: BooleanArray) : BooleanIterator() {
    private var index = 0
    override fun nextBoolean(): Boolean {
        return try {
            array[index++]
        } catch(e: ArrayIndexOutOfBoundsException) {
            // Undoes the increment so a failed call leaves the position unchanged.
            index--
            throw NoSuchElementException(e.message)
        }
    }

    override fun hasNext(): Boolean = index < array.size
}
