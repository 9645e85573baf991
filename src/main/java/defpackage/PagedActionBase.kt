package defpackage

/**
 * Integer-valued function: an Int result is widened to Long, any other
 * non-Long result falls back to the third argument.
 */
abstract class PagedActionBase : TypedFunction(ValueType.INTEGER) {
    override fun evaluate(
        evaluationContext: EvaluationContext, expressionContext: ExpressionContext, args: List<Any?>
    ): Any? {
        // Index 2 is the fallback, read only when the result is neither Int nor Long; fewer than
        // three arguments then throws.
        val value = ArrayValues.rideCategory(name, args)
        return when (value) {
            is Int -> value.toLong()
            is Long -> value
            else -> args[2]
        }
    }
}
