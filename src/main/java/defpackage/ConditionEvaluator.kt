/*
 * Answers a value check by evaluating the stored boolean expression with the stored resolver; the
 * string passed to evaluate is ignored.
 */
package defpackage

class ConditionEvaluator(
    private val condition: Expression<Boolean>,
    private val resolver: ExpressionResolver
) : ValueCondition {
    override fun evaluate(value: String): Boolean {
        return condition.evaluate(resolver)
    }
}
