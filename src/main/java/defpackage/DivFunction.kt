/*
 * Defines a pure expression function named div that takes two integer arguments and returns their
 * integer quotient, raising a function evaluation error when the divisor is zero.
 */
package defpackage

object DivFunction : FunctionBase() {

    override val name: String = "div"

    override val argumentTypes: List<ArgumentDefinition> =
        listOf(ArgumentDefinition(ValueType.INTEGER), ArgumentDefinition(ValueType.INTEGER))

    override val returnType: ValueType = ValueType.INTEGER

    override val isPure: Boolean = true

    override fun evaluate(
        evaluationContext: EvaluationContext,
        expressionContext: ExpressionContext,
        args: List<Any>,
    ): Any {
        // Integer arguments arrive as Long, and first and last are the two declared arguments.
        val dividend = args.first() as Long
        val divisor = args.last() as Long
        if (divisor == 0L) {
            throwFunctionEvaluationError(name, args, "Division by zero is not supported.")
        }
        // Long division truncates toward zero, so 7 and -2 give -3.
        return dividend / divisor
    }
}
