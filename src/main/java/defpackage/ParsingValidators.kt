/*
 * Reports whether the entire string, not just part of it, matches the regex.
 */
package defpackage

import java.util.regex.Pattern

internal fun String.matchesPattern(regex: String): Boolean =
    Pattern.matches(regex, this)
