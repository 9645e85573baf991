/*
 * Evaluates a function declared to take a dict then a string argument and to return a dict.
 * JsonArgumentHelper parses the arguments; a JSONObject result is returned as is, and anything
 * else is reported and raised as JsonException. Subclasses set the enabled and strict flags.
 */
package defpackage

import org.json.JSONObject

abstract class AbstractJsonFunction : FunctionBase() {

    private val argumentDefinitions = listOf(
        ArgumentDefinition(ValueType.DICT),
        ArgumentDefinition(ValueType.STRING, true)
    )

    private val returnType = ValueType.DICT

    protected var strict = false

    protected var enabled = false

    override fun evaluate(
        evaluationContext: EvaluationContext,
        expressionContext: ExpressionContext,
        args: MutableList<Any?>
    ): Any {
        // Strictness comes from isStrict, which subclasses may override instead of setting strict.
        val parse = JsonArgumentHelper.parse(getName(), args, isStrict())
        if (parse !is JSONObject) {
            JsonArgumentHelper.report(getName(), args, getReturnType(), parse, isStrict())
            throw JsonException()
        }
        return parse
    }

    override fun getArgumentDefinitions(): List<ArgumentDefinition> {
        return argumentDefinitions
    }

    override fun getReturnType(): ValueType {
        return returnType
    }

    override fun isEnabled(): Boolean {
        return enabled
    }

    open fun isStrict(): Boolean {
        return strict
    }
}
