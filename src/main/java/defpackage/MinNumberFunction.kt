/*
 * Defines a pure expression function named minNumber. It takes no arguments and returns a fixed
 * number.
 */
package defpackage

internal object MinNumberFunction : FunctionBase() {
    override val name: String = "minNumber"
    override val args: List<FunctionArgument>
        get() = emptyList()
    override val returnType: EvaluationType
        get() = EvaluationType.NUMBER

    override fun evaluate(evaluationContext: EvaluationContext, expressionContext: ExpressionContext, args: List<*>): Double {
        // Double.MIN_VALUE is the smallest positive double, about 4.9e-324, not the most negative
        // value.
        return Double.MIN_VALUE
    }

    override fun isPure(): Boolean = true
}
