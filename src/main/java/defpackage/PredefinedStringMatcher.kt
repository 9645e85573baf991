/*
 * Succeeds only when the input slice from start to end equals expected exactly, returning null
 * then and a Mismatch otherwise.
 */
package defpackage

internal class PredefinedStringMatcher<Receiver>(val expected: String): Matcher2<Receiver>(expected.length, "the predefined string $expected") {
    override fun match(storage: Any?, input: CharSequence, start: Int, end: Int): MatchOutcome? {
        return if (input.subSequence(start, end).toString() == expected) null else MatchOutcome.Mismatch(expected)
    }
}
