/*
 * Keeps values in index slots of an AtomicReferenceArray that grows on demand: get returns null
 * past the end, and set copies into a larger table when the index falls beyond it, then publishes
 * that table through the volatile field.
 */
package defpackage

import java.util.concurrent.atomic.AtomicReferenceArray

class AtomicSlotArray<T>(initialLength: Int) {
    @Volatile
    private var array: AtomicReferenceArray<T>

    init {
        array = AtomicReferenceArray(initialLength)
    }

    val size: Int
        get() = array.length()

    fun get(index: Int): T? {
        // Reading the field once makes the length check and the read use the same table.
        val table = array
        return if (index < table.length()) {
            table[index]
        } else null
    }

    operator fun set(index: Int, value: T) {
        val oldTable: AtomicReferenceArray<T> = array
        val len: Int = oldTable.length()
        if (index < len) {
            oldTable[index] = value
            return
        }
        // Grow to fit the index, at least doubling the current length
        val newTable = AtomicReferenceArray<T>(DefaultCmd.coerceAtLeast(index + 1, len * 2))
        var i: Int = 0
        while (i < len) {
            newTable[i] = oldTable[i]
            i++
        }
        newTable[index] = value
        array = newTable
    }
}
