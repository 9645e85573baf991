/*
 * Computes the absolute value of one integer argument, marked pure. Long.MIN_VALUE is rejected
 * first, because its magnitude does not fit in a Long.
 */
package defpackage

import kotlin.math.abs

object AbsFunction : FunctionBase() {
    override val name: String = "abs"

    override val argumentDefinitions: List<ArgumentDefinition> = listOf(ArgumentDefinition(ValueType.INTEGER))

    override val returnType: ValueType = ValueType.INTEGER

    override val isPure: Boolean = true

    override fun call(evaluationContext: EvaluationContext, expressionContext: ExpressionContext, args: List<Any?>): Any {
        val value = args.single() as Long

        // abs(Long.MIN_VALUE) would return the same negative value, so it is reported as an
        // overflow instead.
        if (value == Long.MIN_VALUE) {
            throwEvaluationException(name, args, "Integer overflow.")
        }

        return abs(value)
    }
}
