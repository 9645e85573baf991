/*
 * Moves a cursor through a string from left to right, consuming characters that satisfy a caller's
 * predicate.
 */
package defpackage

class StringScanner(val source: String) {
    var position = 0
    val hasNext: Boolean
        get() = position < source.length

    fun consume(predicate: (Char) -> Boolean): Boolean {
        // Advances one character only when the current one matches, and returns whether it did.
        return matches(predicate).also { if (it) position++ }
    }

    /**
     * Returns false without moving when the first character fails; otherwise skips the whole run,
     * e.g. "aa1" with isLetter ends at position 2.
     */
    fun consumeAll(predicate: (Char) -> Boolean): Boolean {
        if (!matches(predicate)) {
            return false
        }

        while (matches(predicate)) {
            position++
        }

        return true
    }

    /**
     * False at end of input, so predicates are never given an out-of-range index.
     */
    fun matches(predicate: (Char) -> Boolean) = hasNext && predicate(source[position])
}
