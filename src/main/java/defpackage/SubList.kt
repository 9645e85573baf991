package defpackage

import java.util.RandomAccess

/**
 * Read-only view of [length] elements of [list], starting at [offset].
 */
internal class SubList<E> : AbstractList<E>(), RandomAccess {
    /**
     * Must be assigned before get is called.
     */
    lateinit var list: List<E>
    var offset: Int = 0
    var length: Int = 0

    override val size: Int get() = length

    override fun get(index: Int): E {
        // Bounds are checked against length, not list size; index must be in 0 until length.
        AbstractList.checkElementIndex(index, length)
        return list[offset + index]
    }
}
