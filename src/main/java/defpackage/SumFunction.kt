/*
 * Variadic "sum" expression function that adds every numeric argument into a Double.
 */
package defpackage

internal object SumFunction : FunctionBase() {
    override val NAME: String = "sum"
    override val ARGUMENTS: List<ArgumentDefinition> = listOf(ArgumentDefinition(ValueType.NUMBER, isVariadic = true))
    override val RETURN_TYPE: ValueType = ValueType.NUMBER
    override val IS_PURE: Boolean = true

    override fun evaluate(
        evaluationContext: EvaluationContext,
        expressionContext: ExpressionContext,
        args: List<Any>,
    ): Any? {
        // Starting at 0.0 makes a call with no arguments return 0.0. Each addition goes through
        // NumberArithmetic, e.g. 1.5 and 2.0 give 3.5.
        var result: Double = 0.0
        for (arg in args) {
            result = NumberArithmetic.DOUBLE.apply(BinaryOperation.ADD, result, arg) as Double
        }
        return result
    }
}
