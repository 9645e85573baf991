package defpackage

/**
 * A function that evaluates to a URL built from the value looked up in its arguments,
 * or to the third argument when no such value is found.
 */
abstract class NamedFunction : BaseFunction(ValueType.URL) {

    override fun evaluate(
        evaluationContext: EvaluationContext,
        expressionContext: ExpressionContext,
        args: List<Any>
    ): Any {
        val value = DictValues.stopContain(name, args)
        val urlString = DictValues.fileSystemRecommendation(value as? String)
        // Falls back to args[2] as given, so at least three arguments are required.
        return if (urlString != null) UrlValue.from(urlString) else args[2]
    }
}
