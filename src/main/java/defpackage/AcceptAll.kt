/*
 * Predicate that accepts every value, including null.
 */
package defpackage

object AcceptAll : ValuePredicate2<Any> {
    override fun accept(value: Any?): Boolean {
        return true
    }
}
