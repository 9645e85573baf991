/*
 * Represents a StringValues that holds exactly one name with its list of values. Name lookups
 * honour the caseInsensitive flag. Both name and values must be set before use. Equality compares
 * the flag and the entry sets, so this can equal any StringValues with the same single entry and
 * case mode.
 */
package defpackage

open class StringValuesImpl : StringValues {
    lateinit var name: String
    lateinit var values: List<String>

    var caseInsensitive = false
    override fun isCaseInsensitive(): Boolean {
        return caseInsensitive
    }

    /**
     * For example, with caseInsensitive true the name "Accept" matches "accept"; otherwise only
     * the exact case matches.
     */
    private fun matches(name: String): Boolean = this.name.equals(name, isCaseInsensitive())

    override operator fun get(name: String): String? {
        if (matches(name)) {
            // Returns null when the name matches but values is empty.
            return values.firstOrNull()
        }
        return null
    }

    override fun getAll(name: String): List<String>? {
        if (matches(name)) {
            return values
        }
        return null
    }

    override fun contains(name: String, value: String): Boolean {
        return matches(name) && values.contains(value)
    }

    override fun forEach(body: (String, List<String>) -> Unit) {
        body(name, values)
    }

    override fun entries(): Set<Map.Entry<String, List<String>>> {
        return setOf(ValuesEntry(name, values))
    }

    override fun contains(name: String): Boolean {
        return matches(name)
    }

    override fun names(): Set<String> {
        return setOf(name)
    }

    override fun isEmpty(): Boolean {
        // Reports non-empty because a name is present, even when values is an empty list.
        return false
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is StringValues) {
            return false
        }

        if (isCaseInsensitive() != other.isCaseInsensitive()) {
            return false
        }

        return entries() == other.entries()
    }

    override fun hashCode(): Int {
        return entries().hashCode() + isCaseInsensitive().hashCode() * 31
    }

    override fun toString(): String {
        // case is printed as the negation of the flag, so a case-insensitive instance shows
        // case=false.
        return "StringValues(case=${!isCaseInsensitive()}) ${entries()}"
    }

    /**
     * Equality and hash follow the Map.Entry contract (key hash xor value hash), so an instance
     * compares equal to other map entries with the same key and value.
     */
    private class ValuesEntry(override val key: String, override val value: List<String>) :
        Map.Entry<String, List<String>> {
        override fun equals(other: Any?): Boolean {
            return other is Map.Entry<*, *> && key == other.key && value == other.value
        }

        override fun hashCode(): Int {
            return key.hashCode() xor value.hashCode()
        }

        override fun toString(): String {
            return "$key=$value"
        }
    }
}
