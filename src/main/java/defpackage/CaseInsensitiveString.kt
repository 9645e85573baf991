/*
 * Wraps a string so that equality and hashing ignore letter case, which lets it serve as a
 * case-insensitive key.
 */
package defpackage

class CaseInsensitiveString(val content: String) {
    /**
     * The hash is computed once from the lowercased text, so values that differ only in case hash
     * alike.
     */
    private val hash: Int = content.lowercase().hashCode()
    override fun equals(other: Any?): Boolean {
        val s = other as? CaseInsensitiveString
        // For any other type, s is null, and the null-receiver equals returns false against the
        // non-null content.
        return s?.content.equals(content, ignoreCase = true)
    }

    override fun hashCode(): Int {
        return hash
    }

    override fun toString(): String = content
}
