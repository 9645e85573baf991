/*
 * Evaluates the function through Evaluator and returns the result when it is a String; any other
 * result goes to Evaluator.failure, and then Unit is returned.
 */
package defpackage

internal abstract class StringFunction : Codable(ValueType.STRING) {
    override fun evaluate2D(
        evaluationContext: EvaluationContext,
        expressionContext: ExpressionContext,
        args: List<Any?>
    ): Any {
        return when (val result = Evaluator.evaluate(functionName(), args, argumentTypes())) {
            is String -> result
            else -> {
                Evaluator.failure(functionName(), args, expectedType(), result, argumentTypes())
                Unit
            }
        }
    }
}
