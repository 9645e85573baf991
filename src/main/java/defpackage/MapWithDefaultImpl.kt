package defpackage

/**
 * Wraps the given backing [map] from which the elements of this map are acquired,
 * with the specified [defaultValue] function that is called on an attempt to acquire
 * the value for the key that is missing in the [map].
 */
private class MapWithDefaultImpl<K, V>(
    override val map: MutableMap<K, V>,
    private val defaultValue: (key: K) -> V
) : MapWithDefault<K, V>, MutableMap<K, V> {

    override fun getOrImplicitDefault(key: K): V {
        val value = map.get(key)
        // A stored null is returned as is. The default applies only when the key is absent.
        // containsKey is consulted only for null lookups.
        return if (value == null && !map.containsKey(key)) {
            defaultValue(key)
        } else {
            value as V
        }
    }

    override val keys: MutableSet<K>
        get() = map.keys

    override val size: Int
        get() = map.size

    override fun isEmpty(): Boolean = map.isEmpty()

    override fun containsKey(key: K): Boolean = map.containsKey(key)

    override fun containsValue(value: V): Boolean = map.containsValue(value)

    /**
     * Plain get never applies the default. Only getOrImplicitDefault does.
     */
    override fun get(key: K): V? = map.get(key)

    /**
     * Writes go straight to the backing map and are visible through it.
     */
    override fun put(key: K, value: V): V? = map.put(key, value)

    override fun remove(key: K): V? = map.remove(key)

    override fun putAll(from: Map<out K, V>) = map.putAll(from)

    override fun clear() = map.clear()

    override val values: MutableCollection<V>
        get() = map.values

    override val entries: MutableSet<MutableMap.MutableEntry<K, V>>
        get() = map.entries

    /**
     * Equality, hash and text all delegate to the backing map's contents.
     */
    override fun equals(other: Any?): Boolean = map.equals(other)

    override fun hashCode(): Int = map.hashCode()

    override fun toString(): String = map.toString()
}
