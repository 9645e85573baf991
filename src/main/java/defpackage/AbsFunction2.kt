/*
 * Expression function "abs" that takes one number and returns its absolute value.
 */
package defpackage

import kotlin.math.abs

internal object AbsFunction2 : FunctionBase() {
    override val NAME: String = "abs"
    override val ARGUMENTS: List<ArgumentDefinition> = listOf(ArgumentDefinition(ValueType.NUMBER))
    override val RETURN_TYPE: ValueType = ValueType.NUMBER
    override val IS_PURE: Boolean = true

    override fun evaluate(
        evaluationContext: EvaluationContext,
        expressionContext: ExpressionContext,
        args: List<Any>,
    ): Any? {
        // single() throws unless exactly one argument arrives, and the cast expects a Double, e.g.
        // -2.5 gives 2.5.
        return abs(args.single() as Double)
    }
}
