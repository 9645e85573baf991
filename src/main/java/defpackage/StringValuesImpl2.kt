/*
 * Holds several string values per name, copying the given map at construction into either a
 * case-insensitive map or an insertion-ordered LinkedHashMap. Every lookup goes through valuesOf,
 * so get returns the first value, getAll the whole list and contains checks for presence. Equality
 * and hashing combine the case flag with the entries.
 */
package defpackage

open class StringValuesImpl2 public constructor(

    final override val caseInsensitiveName: Boolean = false,

    values: Map<String, List<String>> = emptyMap()

) : StringValues {

    /**
     * Each value list is copied into a new ArrayList, so later changes to the caller's lists do
     * not show here.
     */
    val valuesMap : Map<String, List<String>> =
            (if (caseInsensitiveName) caseInsensitiveMap<List<String>>() else LinkedHashMap<String, List<String>>())
                .apply {
                    for ((key, values) in values) {
                        this[key] = ArrayList<String>(values.size).apply { addAll(values) }
                    }
                }

    override operator fun get(name: String): String? {
        // An empty list for a name yields null here, yet contains(name) is still true.
        return valuesOf(name)?.firstOrNull()
    }

    override fun getAll(name: String): List<String>? {
        return valuesOf(name)
    }

    override fun contains(name: String): Boolean {
        return valuesOf(name) != null
    }



    override fun contains(name: String, value: String): Boolean {
        return valuesOf(name)?.contains(value) ?: false
    }



    override fun forEach(body: (String, List<String>) -> Unit) {
        this.valuesMap.forEach { (key, value) ->
            body.invoke(key, value)
        }
    }



    override fun entries(): Set<Map.Entry<String, List<String>>> {
        return valuesMap.entries.unmodifiable()
    }

    override fun names(): Set<String> {
        return valuesMap.keys.unmodifiable()
    }

    override fun isEmpty(): Boolean {
        return valuesMap.isEmpty()
    }

    fun valuesOf(name: String): List<String>? {
        return valuesMap[name]
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is StringValues) {
            // Two instances with the same entries but different case modes are not equal.
            if (caseInsensitiveName != other.caseInsensitiveName) return false
            return entriesEquals(entries(), other.entries())
        }
        return false
    }

    override fun hashCode(): Int {
        return entriesHashCode(entries(), 31 * caseInsensitiveName.hashCode())
    }

    override fun toString(): String {
        return "StringValues(case=${!caseInsensitiveName}) ${entries()}"
    }
}
