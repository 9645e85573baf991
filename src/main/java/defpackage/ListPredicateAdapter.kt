/*
 * Wraps a lambda as a ListPredicate whose matches call forwards the list to it.
 */
package defpackage

import kotlin.jvm.internal.FunctionAdapter

private class ListPredicateAdapter(@JvmField val predicate: (List<*>) -> Boolean) : ListPredicate, FunctionAdapter {

    override val functionDelegate: Function<*> get() = predicate

    override fun matches(inp: List<*>): Boolean {
        return predicate(inp)
    }

    /**
     * Two adapters are equal when their delegate functions are equal, so wrapping the same lambda
     * twice gives equal predicates.
     */
    override fun equals(other: Any?): Boolean = other is ListPredicate && other is FunctionAdapter &&
            functionDelegate == other.functionDelegate

    /**
     * Hashes the delegate to stay consistent with equals.
     */
    override fun hashCode(): Int = functionDelegate.hashCode()
}
