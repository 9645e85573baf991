/*
 * Expression function padEnd(string, length, padding). It appends the text returned by
 * StringPadder.pad for the missing length to the right of the string.
 */
package defpackage

object PadEndFunction : FunctionBase() {
    override val name = "padEnd"
    override val returnType = ValueType.STRING
    override val argumentDefinitions = listOf(
        ArgumentDefinition(returnType),
        ArgumentDefinition(ValueType.INTEGER),
        ArgumentDefinition(returnType)
    )

    override fun evaluate(
        evaluationContext: EvaluationContext,
        expressionContext: ExpressionContext,
        args: List<Any?>
    ): Any {
        val s = args[0] as String
        // Missing length: for "ab" with a target of 5 it is 3. A target shorter than the string
        // gives a negative count.
        val count = (args[1] as Long - s.length).toInt()
        val padding = args[2] as String
        return s + StringPadder.pad(evaluationContext, expressionContext, count, padding)
    }

    override val isVariadic: Boolean = false
}
