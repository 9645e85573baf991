package defpackage

import android.util.SparseLongArray

/**
 * Traverses keys of a [SparseLongArray] to be used in for each statement for
 * example
 */
class SparseKeyIterator : IntIterator() {

    /**
     * Must be set before iterating; set position back to 0 to reuse the iterator.
     */
    lateinit var keys: SparseLongArray
    var position = 0

    /**
     * Yields keys in index order, moving position on after each read.
     */
    override fun nextInt(): Int = keys.keyAt(position++)

    override fun hasNext(): Boolean = position < keys.size()
}
