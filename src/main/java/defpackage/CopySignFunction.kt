/*
 * Defines a pure expression function named copySign that returns the first number's magnitude
 * carrying the second number's sign.
 */
package defpackage

import kotlin.math.withSign

object CopySignFunction : FunctionBase() {
    override val name: String = "copySign"
    override val argumentDefinitions: List<ArgumentDefinition> =
        listOf(ArgumentDefinition(ValueType.NUMBER), ArgumentDefinition(ValueType.NUMBER))
    override val returnType: ValueType = ValueType.NUMBER
    override val isPure: Boolean get() = true
    /**
     * Both arguments are cast to Double, so copySign(3.0, -0.0) returns -3.0.
     */
    override fun evaluate(
        evaluationContext: EvaluationContext,
        expressionContext: ExpressionContext,
        args: List<Any>
    ): Any = (args.first() as Double).withSign(args.last() as Double)
}
