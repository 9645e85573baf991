/*
 * Map entry view onto one index of parallel key and value arrays; setValue writes through and
 * returns the previous value.
 */
package defpackage

internal class ArrayMapEntry<K, V>(
    val keys: Array<Any?>,
    val values: Array<Any?>,
    val index: Int
) : MutableMap.MutableEntry<K, V> {
    override val key: K
        get() = keys[index] as K

    override val value: V
        get() = values[index] as V

    override fun setValue(newValue: V): V {
        val oldValue = value
        values[index] = newValue
        return oldValue
    }
}
