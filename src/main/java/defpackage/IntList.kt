/*
 * Exposes an IntArray as a read-only list of unsigned ints, converting each element between Int
 * and UInt by reinterpreting its bits.
 */
package defpackage

import java.util.RandomAccess

/**
 * Список беззнаковых чисел поверх массива [values].
 */
internal class IntList : AbstractList<UInt>(), RandomAccess {

    override val size: Int get() = values.size

    override operator fun contains(element: UInt): Boolean =
        element.toInt() in values

    override operator fun get(index: Int): UInt = values[index].toUInt()

    override fun indexOf(element: UInt): Int =
        values.indexOf(element.toInt())

    override fun isEmpty(): Boolean = values.isEmpty()

    override fun lastIndexOf(element: UInt): Int =
        values.lastIndexOf(element.toInt())

    /**
     * Must be assigned before first use, or every member throws.
     */
    lateinit var values: IntArray
}
