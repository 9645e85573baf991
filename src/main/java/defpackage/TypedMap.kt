/*
 * A Map with a non-nullable getTyped lookup and an asMap view.
 */
package defpackage

interface TypedMap<K, V> : Map<K, V> {
    fun getTyped(key: K): V

    fun asMap(): Map<K, V>
}
