package defpackage

import android.util.SparseIntArray

/**
 * An iterator over the keys of a [SparseIntArray].
 */
class SparseIntIterator() : IntIterator() {
    var position = 0
    /**
     * Assign before iterating; reset position to 0 to reuse with another array.
     */
    lateinit var keys: SparseIntArray
    override fun nextInt() = keys.keyAt(position++)
    override fun hasNext() = position < keys.size()
}
