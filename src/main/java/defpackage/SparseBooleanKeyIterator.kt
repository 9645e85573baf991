/*
 * Walks a SparseBooleanArray's keys by position, returning keyAt(index) and advancing until index
 * reaches size().
 */
package defpackage

import android.util.SparseBooleanArray

/**
 * Iterator for SparseBooleanArray keys.
 */
class SparseBooleanKeyIterator : IntIteratorBase() {

    var index = 0
    /**
     * Must be set before hasNext or nextInt is called, otherwise the lateinit access throws.
     */
    lateinit var array: SparseBooleanArray

    override fun nextInt(): Int {
        return array.keyAt(index++)
    }

    override fun hasNext(): Boolean {
        return index < array.size()
    }
}
