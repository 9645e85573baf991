/*
 * Presents a LongArray as a read-only random-access List<Long>, reading straight from the array
 * without copying it.
 */
package defpackage

import java.util.RandomAccess

/**
 * Reassigning values swaps the backing array.
 */
class LongArrayList(var values: LongArray) : AbstractList<Long>(), RandomAccess {
    override val size: Int
        get() = values.size

    override fun get(index: Int): Long = values[index]

    override fun isEmpty(): Boolean = values.isEmpty()

    override fun contains(element: Long): Boolean = values.contains(element)

    override fun indexOf(element: Long): Int = values.indexOf(element)

    override fun lastIndexOf(element: Long): Int = values.lastIndexOf(element)
}
