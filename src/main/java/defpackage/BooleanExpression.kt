/*
 * Evaluates a lookup by name and arguments, returning it when boolean and otherwise the third
 * argument, which must exist.
 */
package defpackage

/**
 * A function that returns a boolean
 */
abstract class BooleanExpression : BaseExpression(ValueType.BOOLEAN) {

    override fun evaluate(
        evaluationContext: EvaluationContext,
        expressionContext: ExpressionContext,
        args: List<Any?>
    ): Any? {
        return findValue(name, args).run {
            if (this is Boolean) this
            else args[2]
        }
    }
}
