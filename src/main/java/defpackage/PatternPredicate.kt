package defpackage

/**
 * Checks whether a whole string matches a regular expression.
 */
public class PatternPredicate(pattern: String) : StringPredicate {
    private val matcher: Regex = pattern.toRegex()

    /**
     * matches requires the whole value to match the pattern, not just a substring.
     */
    override fun test(value: String): Boolean = matcher.matches(value)

}
