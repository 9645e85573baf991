/*
 * Implements a pure one-argument numeric round that sends halves away from zero by rounding the
 * magnitude and restoring the sign.
 */
package defpackage

import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.sign

object RoundFunction : FunctionBase() {

    override val name: String = "round"

    override val declaredArgs: List<ArgumentDefinition> =
        listOf(ArgumentDefinition(ValueType.NUMBER))

    override val returnType: ValueType = ValueType.NUMBER

    override val isPure: Boolean = true

    override fun evaluate(
        evaluationContext: EvaluationContext,
        expressionContext: ExpressionContext,
        args: List<Any?>
    ): Any {
        val number = args.first() as Double
        val sign = sign(number)
        // Example: -2.5 gives sign -1 and floor(3.0) = 3, so -3.0; 0.0 has sign 0 and returns 0.0.
        return sign * floor(abs(number) + 0.5)
    }
}
