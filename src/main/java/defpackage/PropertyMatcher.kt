/*
 * Predicate that holds when getter's result equals expectedValue by ==, so two nulls match.
 */
package defpackage

internal class PropertyMatcher<T, E>(
    private val expectedValue: Any?,
    private val getter: (T) -> E
) : ValuePredicate2<T> {
    override fun matches(value: T): Boolean = getter(value) == expectedValue
}
