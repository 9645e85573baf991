/*
 * Expression function signum: takes one integer and returns -1, 0 or 1 as a Long by its sign, and
 * is marked pure.
 */
package defpackage

import kotlin.math.sign

object SignumFunction2 : FunctionBase() {
    override val name = "signum"
    override val argTypes = listOf(ArgumentDefinition(ValueType.INTEGER))
    override val returnType = ValueType.INTEGER
    override val isPure = true

    override fun evaluate(evaluationContext: EvaluationContext, expressionContext: ExpressionContext, args: List<Any?>): Any {
        // The single INTEGER argument is read as a Long; for example, -42 yields -1 and 7 yields
        // 1.
        val v = args.first() as Long
        return v.sign.toLong()
    }
}
