/*
 * A read-only List<Short> backed by a public ShortArray. Size, element access and emptiness read
 * the array directly, and searches delegate to ArrayJoiner.
 */
package defpackage

import java.util.RandomAccess

class ShortArrayList : AbstractList<Short>(), RandomAccess {

    /**
     * Replacing this array changes size and contents at once; the list starts empty.
     */
    @JvmField
    var elements = ShortArray(0)
    override val size get() = elements.size

    /**
     * An index outside 0 until size throws from the array access.
     */
    override fun get(index: Int) = elements[index]

    fun containsShort(element: Short): Boolean = ArrayJoiner.contains(elements, element)

    fun indexOfShort(element: Short) = ArrayJoiner.indexOf(elements, element)

    fun lastIndexOfShort(element: Short) = ArrayJoiner.lastIndexOf(elements, element)

    /**
     * The List overrides route through the Short-named variants, so both give the same answers.
     */
    override fun contains(element: Short) = containsShort(element)

    override fun indexOf(element: Short) = indexOfShort(element)

    override fun lastIndexOf(element: Short) = lastIndexOfShort(element)

    override fun isEmpty(): Boolean = elements.size == 0

}
