/*
 * Declares a side-effect-free expression function that takes one string and returns it in
 * lowercase.
 */
package defpackage

object ToLowerCaseFunction : FunctionBase() {
    override val name = "toLowerCase"
    override val argTypes =
        listOf(
            ArgumentDefinition(
                type = ValueType.STRING
            )
        )
    override val returnType = ValueType.STRING
    override val hasSideEffects = false

    /**
     * Kotlin's lowercase() uses the invariant locale, so the output does not depend on the device
     * language.
     */
    override fun call(
        evaluationContext: EvaluationContext,
        expressionContext: ExpressionContext,
        args: List<Any>
    ): String = (args[0] as String).lowercase()
}
