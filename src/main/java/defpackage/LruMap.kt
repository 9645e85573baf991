/*
 * Wraps an access-ordered LinkedHashMap, so get and put move a key to the end and entries iterate
 * from least to most recently used.
 */
package defpackage

internal class LruMap<K : Any, V : Any>(
    initialCapacity: Int,
    loadFactor: Float,
) {
    private val map: LinkedHashMap<K, V> = LinkedHashMap(initialCapacity, loadFactor, true)

    fun get(key: K): V? = map[key]

    fun getEntries(): MutableSet<MutableMap.MutableEntry<K, V>> = map.entries

    fun isEmpty(): Boolean = map.isEmpty()

    fun put(key: K, value: V): V? = map.put(key, value)

    fun remove(key: K): V? = map.remove(key)
}
