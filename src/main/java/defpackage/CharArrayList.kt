/*
 * Wraps a char array as a fixed-size read-only list; the Char lookups delegate to the ArrayJoiner
 * and ArraySearch helpers, and the List overrides forward to those lookups.
 */
package defpackage

import java.util.RandomAccess

/**
 * Read-only list view backed by a char array.
 */
class CharArrayList(private var array: CharArray) : AbstractList<Char>(), RandomAccess {

    /**
     * Reads the array length on every access instead of caching it.
     */
    override val size: Int
        get() = array.size

    fun containsChar(element: Char): Boolean {
        return ArrayJoiner.contains(array, element)
    }

    /**
     * An index outside 0 until size throws, just as plain array access does.
     */
    override operator fun get(index: Int): Char {
        return array[index]
    }

    fun indexOfChar(element: Char): Int {
        return ArraySearch.indexOf(array, element)
    }

    fun lastIndexOfChar(element: Char): Int {
        return ArraySearch.lastIndexOf(array, element)
    }

    override operator fun contains(element: Char): Boolean {
        return containsChar(element)
    }

    override fun indexOf(element: Char): Int {
        return indexOfChar(element)
    }

    override fun isEmpty(): Boolean {
        return array.isEmpty()
    }

    override fun lastIndexOf(element: Char): Int {
        return lastIndexOfChar(element)
    }
}
