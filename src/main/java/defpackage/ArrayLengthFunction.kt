/*
 * Expression function "len" that takes one array argument and returns its element count as a Long
 * for the INTEGER return type; it is declared not pure.
 */
package defpackage

import org.json.JSONArray

internal object ArrayLengthFunction : FunctionBase() {
    override val isPure: Boolean = false
    override val declaredArgs = listOf(ArgumentDefinition(ValueType.ARRAY))

    override val name: String = "len"
    override val returnType = ValueType.INTEGER

    override fun evaluate(
        evaluationContext: EvaluationContext,
        expressionContext: ExpressionContext,
        args: List<Any?>,
    ) = (args[0] as JSONArray).length().toLong()
}
