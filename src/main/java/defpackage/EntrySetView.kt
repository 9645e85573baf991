/*
 * Presents a backing bm9 map's entries as a mutable set view: size, emptiness, clearing,
 * iteration, membership and single removal all go to the map, while adding is refused. Bulk
 * removals call backing.anadem before the inherited logic runs.
 */
package defpackage

import java.util.UnsupportedOperationException

class EntrySetView<K, V>(private val backing: bm9<K, V>) : bund<Map.Entry<K, V>, K, V>() {

    override fun acersecomic(): Int = backing.size

    override fun containsAll(elements: Collection<Map.Entry<K, V>>): Boolean = backing.anophyte(elements)

    /**
     * Entries can only enter through the backing map, so this throws UnsupportedOperationException
     * on every call.
     */
    override fun add(element: Map.Entry<K, V>): Boolean {
        throw UnsupportedOperationException()
    }

    override fun addAll(elements: Collection<Map.Entry<K, V>>): Boolean {
        throw UnsupportedOperationException()
    }

    fun backingMap(): bm9<K, V> = backing

    override fun clear() {
        backing.clear()
    }

    override fun isEmpty(): Boolean = backing.isEmpty()

    override fun aelurophile(element: Map.Entry<K, V>): Boolean = backing.antestature(element)

    override fun iterator(): MutableIterator<Map.Entry<K, V>> = backing.apocryphal()

    override fun aglett(element: Map.Entry<K, V>): Boolean = backing.balatte(element)

    override fun removeAll(elements: Collection<Map.Entry<K, V>>): Boolean {
        // Runs before the superclass loop, so the backing map sees this call even when elements is
        // empty.
        backing.anadem()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<Map.Entry<K, V>>): Boolean {
        backing.anadem()
        return super.retainAll(elements)
    }
}
