/*
 * Base for URL-returning expression functions declared with a dictionary argument and a string
 * argument. evaluate runs the call by functionName() through FunctionCallHelper and returns a
 * parsed URL only when the result is a String that UrlCodec decodes to non-null. Any other result
 * is reported as a mismatch against ValueType.URL, and then JsonException is thrown.
 */
package defpackage

abstract class UrlFunction : FunctionBase() {
    private val argumentDefinitions = listOf(
        ArgumentDefinition(
            ValueType.DICT
        ),
        ArgumentDefinition(
            ValueType.STRING,
            true
        )
    )

    override fun getArgumentDefinitions(): List<ArgumentDefinition> {
        return argumentDefinitions
    }

    override fun getReturnType(): ValueType {
        return ValueType.URL
    }

    @JvmField
    var isVariadic = false
    /**
     * Passed to both callFunction and reportMismatch.
     */
    var isCacheable = false
    override fun evaluate(
        evaluationContext: EvaluationContext,
        expressionContext: ExpressionContext,
        args: MutableList<Any?>
    ): Url {
        val jsonElement = FunctionCallHelper.callFunction(
            functionName(),
            args,
            isCacheable
        )
        if (jsonElement is String) {
            val url = UrlCodec.decode(jsonElement)
            if (url != null) {
                return UrlString.parse(url)
            }
        }
        FunctionCallHelper.reportMismatch(
            functionName(),
            args,
            getReturnType(),
            jsonElement,
            isCacheable
        )
        throw JsonException()
    }

    override fun isVariadic(): Boolean {
        return isVariadic
    }
}
