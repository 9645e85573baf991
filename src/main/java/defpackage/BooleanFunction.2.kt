/*
 * Evaluates a dictionary lookup as a boolean. It takes a dict followed by string keys and passes
 * all arguments to getDictValue with defaultValue as the fallback. A result that is not a Boolean
 * goes to throwWrongTypeException.
 */
package defpackage

internal abstract class BooleanFunction : FunctionBase() {
    open val defaultValue = false
    protected open val variadic = false

    override val argumentDefinitions = listOf(
        ArgumentDefinition(ValueType.DICT),
        ArgumentDefinition(ValueType.STRING, isVariadic = true)
    )

    override val returnType = ValueType.BOOLEAN

    override fun evaluate(evaluationContext: EvaluationContext, expressionContext: ExpressionContext, args: List<Any?>): Any {
        val tokens = getDictValue(name, args, defaultValue)
        return tokens as? Boolean ?: throwWrongTypeException(name, args, returnType, tokens, defaultValue)
    }

    /**
     * Returns the overridable variadic flag, which is false unless a subclass overrides it,
     * separately from the variadic string argument definition.
     */
    override fun isVariadic(): Boolean {
        return variadic
    }
}
