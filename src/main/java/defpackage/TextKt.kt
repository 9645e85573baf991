/*
 * Lowercasing helpers that skip allocation when a string has nothing to change. ASCII characters
 * are mapped without calling the Unicode routine.
 */
package defpackage

fun String.toCaseInsensitive(): CaseInsensitiveString = CaseInsensitiveString(this)

/**
 * Letters from 'A' to 'Z' shift by the case offset, other ASCII characters stay the same, and
 * anything else goes through lowercaseChar.
 */
fun toLowerCaseChar(char: Char): Char = if (char in 'A'..'Z') char + ('a' - 'A') else if (char.code < 0x80) char else char.lowercaseChar()

fun String.toLowerCaseString(): String {
    // fast path
    val length = length
    var index = 0
    // Finds the first character that lowercasing would change. An index of -1 means there is none,
    // and the same instance is returned.
    while (true) {
        if (index >= length) {
            index = -1
            break
        }
        val char = get(index)
        if (toLowerCaseChar(char) != char) break
        index++
    }
    if (index == -1) {
        return this
    }

    // Example "abC": index is 2, so "ab" is copied unchanged and "c" is appended.
    return buildString(this.length) {
        append(this@toLowerCaseString, 0, index)
        for (i in index..this@toLowerCaseString.lastIndex) {
            append(toLowerCaseChar(this@toLowerCaseString[i]))
        }
    }
}
