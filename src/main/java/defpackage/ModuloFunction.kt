/*
 * Defines the pure two-number "mod" function, which returns the remainder or raises an evaluation
 * error when the divisor is zero.
 */
package defpackage

internal object ModuloFunction: FunctionBase() {

    override val arguments = listOf(
        FunctionArgument(ValueType.NUMBER),
        FunctionArgument(ValueType.NUMBER)
    )

    override val returnType = ValueType.NUMBER

    override val isPure = true

    override fun evaluate(evaluationContext: EvaluationContext, expressionContext: ExpressionContext, args: List<Any>): Any {
        val a = args.first() as Double
        val b = args.last() as Double

        return if (b == 0.0) {
            throwEvaluationException(name, args, "Division by zero is not supported.")
        } else {
            // Kotlin's remainder keeps the dividend's sign, so mod(-7, 3) gives -1.0, not 2.0.
            a % b
        }
    }

    override val name = "mod"
}
