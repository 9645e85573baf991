/*
 * Defines trimRight, a pure function that takes one string and returns it without trailing
 * whitespace.
 */
package defpackage

object TrimRightFunction : FunctionBase() {
    override val isPure = true
    override val name = "trimRight"
    override val declaredArgs = listOf(
        ArgumentDefinition(ValueType.STRING),
    )
    override val returnType = ValueType.STRING

    override fun evaluate(
        evaluationContext: EvaluationContext,
        expressionContext: ExpressionContext,
        args: List<Any>,
    ): String {
        val str = args[0] as String
        // For example, "  ab  " becomes "  ab": leading spaces are kept.
        return str.trimEnd().toString()
    }
}
