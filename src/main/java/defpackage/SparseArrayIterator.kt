package defpackage

import android.util.SparseArray

/**
 * Iterates over a SparseArray's keys in index order. sparseArray must be assigned before use.
 * position starts at zero and advances once for each key returned.
 */
class SparseArrayIterator : IntIterator() {
    lateinit var sparseArray: SparseArray<*>
    var position: Int = 0

    override fun nextInt(): Int = sparseArray.keyAt(position++)

    override fun hasNext(): Boolean = position < sparseArray.size()
}
