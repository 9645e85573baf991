/*
 * Base for URL-typed functions. A string result that normalizes is parsed as a URL; any other
 * result is reported as an error and yields Unit.
 */
package defpackage

abstract class UrlFunction2 : TypedFunction(ValueType.URL) {

    override fun call(evaluationContext: EvaluationContext, expressionContext: ExpressionContext, args: List<Any?>): Any? {
        val value = Functions.evaluate(name, args, resultType)
        (value as? String)?.normalize()?.let {
            return UrlString.parse(it)
        }
        Functions.reportError(name, args, argTypes, value, resultType)
        return Unit
    }
}
