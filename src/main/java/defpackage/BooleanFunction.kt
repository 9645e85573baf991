/*
 * Base for expression functions declared to return a boolean, which evaluates the arguments and
 * checks the result.
 */
package defpackage

abstract class BooleanFunction : TypedFunction(ValueType.BOOLEAN) {
    override fun evaluate(context: EvaluationContext, expressionContext: ExpressionContext, arguments: List<Any?>): Any {
        val result = FunctionEvaluator.evaluateArgs(name, arguments, isMethod)
        // A non-boolean result goes to onWrongResultType, and if that call returns, Unit is given
        // back.
        return result as? Boolean ?: run {
            FunctionEvaluator.onWrongResultType(name, arguments, resultType, result, isMethod)
            Unit
        }
    }
}
