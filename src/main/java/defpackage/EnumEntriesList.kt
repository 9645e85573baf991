/*
 * Read-only list view over an enum's entries array that uses ordinals to answer lookups in
 * constant time.
 */
package defpackage

import java.io.Serializable

@SinceKotlin("1.8")
internal class EnumEntriesList<T : Enum<T>>(private val entries: Array<T>) : AbstractList<T>(), EnumEntries<T>, Serializable {
    override val size: Int get() = entries.size

    override fun get(index: Int): T {
        AbstractList.checkElementIndex(index, entries.size)
        return entries[index]
    }

    override fun contains(element: T): Boolean {
        // An entry's ordinal is its index, so an identity check at that slot decides membership
        // without a scan, and getOrNull covers out-of-range ordinals.
        return entries.getOrNull(element.ordinal) === element
    }

    override fun indexOf(element: T): Int {
        val ordinal = element.ordinal
        return if (entries.getOrNull(ordinal) !== element) -1 else ordinal
    }

    /**
     * Entries never repeat, so the last index is always the same as the first.
     */
    override fun lastIndexOf(element: T): Int = indexOf(element)
}
