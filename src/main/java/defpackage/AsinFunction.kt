/*
 * Exposes arcsine as a pure expression function named "asin" that takes one number and returns a
 * number.
 */
package defpackage

import kotlin.math.asin

object AsinFunction : FunctionBase() {
    override val name: String = "asin"
    override val declaredArgs: List<ArgumentDefinition> = listOf(ArgumentDefinition(ValueType.NUMBER))
    override val returnType: ValueType = ValueType.NUMBER
    override val isPure: Boolean = true
    override fun evaluate(evaluationContext: EvaluationContext, expressionContext: ExpressionContext, args: List<*>): Any? {
        // The result is in radians; inputs outside [-1, 1] yield NaN.
        return asin(args.first() as Double)
    }
}
