/*
 * Base for expression functions that yield a number, taking a dict followed by variadic string
 * arguments; subclasses supply the name. evaluate passes the function name, arguments and
 * strictness to ArgumentChecker.resolve. A Number result is returned as Double, and anything else
 * goes to ArgumentChecker.fail. Strictness is false unless a subclass overrides isStrict.
 */
package defpackage

abstract class NumberFunction : FunctionBase() {

    private val returnType = ValueType.NUMBER

    private val arguments: List<ArgumentDefinition> = listOf(
        ArgumentDefinition(ValueType.DICT),
        ArgumentDefinition(ValueType.STRING, isVariadic = true),
    )

    private val variadic = false

    private val strict = false

    override fun evaluate(
        evaluationContext: EvaluationContext,
        expressionContext: ExpressionContext,
        args: List<Any>
    ): Any {
        val value = ArgumentChecker.resolve(getFunctionName(), args, isStrict())
        return if (value is Number) {
            // Any Number, for example the Int 3, comes back as the Double 3.0.
            value.toDouble()
        } else {
            ArgumentChecker.fail(getFunctionName(), args, getResultType(), value, isStrict())
        }
    }

    override fun getArgumentDefinitions(): List<ArgumentDefinition> {
        return arguments
    }

    override fun getResultType(): ValueType {
        return returnType
    }

    override fun isVariadic(): Boolean {
        return variadic
    }

    open fun isStrict(): Boolean {
        return strict
    }
}
