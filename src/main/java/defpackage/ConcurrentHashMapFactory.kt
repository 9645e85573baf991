/*
 * Creates ConcurrentHashMap instances, typed as MutableMap, with the given initial capacity.
 */
package defpackage

import java.util.concurrent.ConcurrentHashMap

object ConcurrentHashMapFactory {
    public fun <K, V> create(initialCapacity: Int): MutableMap<K, V> {
        return ConcurrentHashMap(initialCapacity)
    }
}
