/*
 * Accepts input the regex fully matches, or empty input when allowed.
 */
package defpackage

class RegexFilter(private val regex: Regex, allowEmpty: Boolean): InputValidator(allowEmpty) {
    override fun isValid(input: String): Boolean {
        return allowEmpty() && input.isEmpty() || regex.matches(input)
    }
}
