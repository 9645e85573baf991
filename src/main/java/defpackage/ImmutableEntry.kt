/*
 * Holds a fixed key and value as a read-only map entry.
 */
package defpackage

internal class ImmutableEntry<K, V>(
    override val key: K,
    override val value: V,
) : Map.Entry<K, V>
