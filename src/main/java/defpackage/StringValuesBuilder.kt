/*
 * Collects multi-valued string entries by name in a mutable map, with case-insensitive keys if
 * requested, and hands that map to StringValuesImpl in build. Every write creates its list through
 * getOrCreateList, which fires the onNewName hook the first time a name appears. Values go through
 * the overridable validateValue before they are stored. Reads return the stored lists directly.
 */
package defpackage

/**
 * A builder that could be used for building [SettingsBase] instance
 *
 * [caseInsensitiveName] controls case insensitivity of string keys.
 * [size] specifies a initial size of the underlying map.
 */
open class StringValuesBuilder internal constructor(
    override val caseInsensitiveName: Boolean,
    size: Int,
) : MutableStringValues {

    /**
     * Associate string value with a [name] key
     */
    protected val map: MutableMap<String, MutableList<String>> =
        if (caseInsensitiveName) caseInsensitiveMap() else LinkedHashMap(size)

    override val entries: Set<Map.Entry<String, List<String>>>
        get() = asEntrySet(map.entries)

    override fun contains(name: String): Boolean = map.containsKey(name)

    override fun contains(name: String, value: String): Boolean {
        return map[name]?.contains(value) ?: false
    }

    /**
     * Null when the name is absent or its list is empty.
     */
    override fun get(name: String): String? = getAll(name)?.firstOrNull()

    /**
     * Returns the stored list itself, so later appends show up in a list obtained earlier.
     */
    override fun getAll(name: String): List<String>? = map[name]

    override fun isEmpty() = map.isEmpty()

    override fun names(): Set<String> = map.keys

    override fun remove(name: String) {
        map.remove(name)
    }

    override fun removeValue(name: String, value: String): Boolean {
        // Removes only the first equal value; false when the name or the value is absent.
        return map[name]?.remove(value) ?: false
    }

    /**
     * Override point called for each value before it is stored; an exception stops the write.
     */
    protected open fun validateValue(value: String) {}

    protected open fun onNewName(name: String) {}

    /**
     * Validation runs before the list is touched, so a rejected value leaves existing values
     * intact; otherwise all values are replaced by the one.
     */
    override operator fun set(name: String, value: String) {
        validateValue(value)

        getOrCreateList(name).apply {
            clear()
            add(value)
        }
    }

    override fun append(name: String, value: String) {
        validateValue(value)
        getOrCreateList(name).add(value)
    }

    /**
     * The list is created, and onNewName fired, even for empty values; values before a rejected
     * one stay added.
     */
    override fun appendAll(name: String, values: Iterable<String>) {
        getOrCreateList(name).apply {
            for (v in values) {
                validateValue(v)
                add(v)
            }
        }
    }

    /**
     * Only values already stored are excluded, so repeats within values survive: present [a] with
     * values [a, b, b] appends b twice.
     */
    override fun appendMissing(name: String, values: Iterable<String>) {
        val present = map[name]?.toSet() ?: emptySet()

        appendAll(name, values.filterNot { it in present })
    }

    override fun appendMissingFrom(stringValues: SettingsBase) {
        stringValues.forEach { name, values ->
            appendMissing(name, values)
        }
    }

    override fun appendAllFrom(stringValues: SettingsBase) {
        stringValues.forEach { name, values -> appendAll(name, values) }
    }

    override fun build(): SettingsBase {
        return StringValuesImpl(caseInsensitiveName, map)
    }

    /**
     * Clear all values
     */
    override fun clear() {
        map.clear()
    }

    /**
     * filterValues builds a separate map first, so keys are not removed from map while it is being
     * iterated.
     */
    override fun removeEmptyValues() {
        map.filterValues { it.isEmpty() }.keys.forEach { remove(it) }
    }

    /**
     * getOrPut runs the lambda only for a missing name, so onNewName fires once per new key,
     * before the new list is stored.
     */
    private fun getOrCreateList(name: String): MutableList<String> {
        return map.getOrPut(name) {
            mutableListOf<String>().also { onNewName(name) }
        }
    }

}
