/*
 * Adapts java.util.regex matches to Kotlin results: the matcher helpers return a
 * MatcherMatchResult on success and null otherwise.
 */
package defpackage

import java.util.regex.Matcher
import java.util.regex.MatchResult as JavaMatchResult

internal fun Matcher.findNext(from: Int, input: CharSequence): MatchResult? =
    if (find(from)) MatcherMatchResult(this, input) else null

internal fun Matcher.matchEntireMatch(input: CharSequence): MatchResult? =
    if (matches()) MatcherMatchResult(this, input) else null

/**
 * The range is end-exclusive: start 3 and end 6 give 3..5.
 */
internal fun JavaMatchResult.rangeOfMatch(): IntRange = start() until end()

internal fun JavaMatchResult.rangeOfGroupMatch(groupIndex: Int): IntRange =
    start(groupIndex) until end(groupIndex)
