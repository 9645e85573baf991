/*
 * Expression function "trim": it takes one string and returns it without leading or trailing
 * whitespace, and it is marked pure.
 */
package defpackage

internal object TrimFunction : GeneratedFunction() {

    override val name = "trim"

    override val returnType = ValueType.STRING

    override val definitions = listOf(
        ArgumentDefinition(ValueType.STRING),
    )

    override val isPure = true

    override fun evaluate(evaluationContext: EvaluationContext, expressionContext: ExpressionContext, args: List<Any>): Any {
        // The cast depends on the single STRING argument definition above.
        val source = args[0] as String
        return source.trim().toString()
    }

}
