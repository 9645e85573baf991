/*
 * Implements getStoredStringValue, looking a key up in the stored value provider and returning it
 * when it is a String, otherwise the second argument.
 */
package defpackage

internal object StoredStringFunction : FunctionBase() {

    override val isPure: Boolean = false
    override val name: String = "getStoredStringValue"
    override val declaredArgs = listOf(
        ArgumentDefinition(EvaluableType.STRING),
        ArgumentDefinition(EvaluableType.STRING)
    )
    override val resultType = EvaluableType.STRING

    override fun evaluate(
        evaluationContext: EvaluationContext,
        expressionContext: ExpressionContext,
        args: List<Any>
    ): Any {
        val key = args[0] as String
        val defaultValue = args[1] as String

        val value = evaluationContext.storedValueProvider.get(key)
        // Both a missing value and a non-String value fall back to defaultValue.
        return value as? String ?: defaultValue
    }
}
