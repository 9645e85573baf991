/*
 * Holds a named header parameter whose equality and hash code ignore letter case and the
 * escapeValue flag.
 */
package defpackage

data class HeaderParam(val name: String, val value: String, val escapeValue: Boolean) {

    constructor(name: String, value: String) : this(name, value, false)

    override fun equals(other: Any?): Boolean {
        if (other !is HeaderParam) return false
        return other.name.equals(name, true) && other.value.equals(value, true)
    }

    override fun hashCode(): Int {
        var result = name.lowercase().hashCode()
        // Adding 31 * result to result gives 32 * nameHash + valueHash; both hashes come from
        // lowercased text, so they agree with the case-insensitive equals.
        result += 31 * result + value.lowercase().hashCode()
        return result
    }

    override fun toString(): String {
        return "HeaderValueParam(name=$name, value=$value, escapeValue=$escapeValue)"
    }

}
