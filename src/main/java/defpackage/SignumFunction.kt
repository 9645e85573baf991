/*
 * Defines a pure expression function named signum that takes one number and returns its sign as a
 * Double.
 */
package defpackage

import kotlin.math.sign

object SignumFunction : FunctionBase() {
    override val name: String
        get() = "signum"

    override val arguments: List<ArgumentDefinition> =
        listOf(ArgumentDefinition(ValueType.NUMBER))

    override val returnType: ValueType
        get() = ValueType.NUMBER

    override val isPure: Boolean = true

    override fun evaluate(
        evaluationContext: EvaluationContext,
        expressionContext: ExpressionContext,
        args: List<Any>
    ): Any {
        val arg = args.first() as Double
        // For example, -3.5 gives -1.0 and 2.0 gives 1.0, while 0.0 and NaN are returned
        // unchanged.
        val sign = sign(arg)

        return sign
    }
}
