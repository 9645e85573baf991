/*
 * Turns a boolean match test into a filter that returns null on mismatch.
 */
package defpackage

interface TermFilter<T : Any, F : Any> : Filter<T, F> {
    fun matches(item: T, term: F): Boolean
    override fun filter(item: T, term: F): T? = if (!matches(item, term)) null else item
}
