/*
 * Expression function taking a string, a dict and optional extra strings, and returning a string.
 * It passes the arguments and the first string to getDictValue and returns that result when it is
 * a String.
 */
package defpackage

abstract class StringOrDefaultFunction : FunctionBase() {
    override val isPure: Boolean = false
    override val argumentDefinitions: List<ArgumentDefinition> = listOf(
        ArgumentDefinition(valueType = ValueType.STRING),
        ArgumentDefinition(valueType = ValueType.DICT),
        ArgumentDefinition(valueType = ValueType.STRING, isVariadic = true),
    )
    override val resultType: ValueType = ValueType.STRING

    override fun evaluate(
        evaluationContext: EvaluationContext,
        expressionContext: ExpressionContext,
        args: List<Any?>,
    ): Any {
        // A non-String first argument, such as null, throws ClassCastException here.
        val item = args[0] as String
        // Falls back to the first argument when the looked-up value is not a string
        val defaultStr = getDictValue(args, item) as? String

        // If getDictValue yields 5 for item "a", the result is "a".
        return defaultStr ?: item
    }
}
