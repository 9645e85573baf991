/*
 * A two-case sealed wrapper around a regex or value expression; resolving, writing and parsing all
 * delegate to services obtained from ParserRegistry.component(), so each of them depends on that
 * registry being available.
 */
package defpackage

import org.json.JSONObject

sealed class Expression : JsonSerializable, TemplateResolver<ResolvedExpression> {

    class RegexTemplate(val value: RegexExpression) : Expression()
    class ExpressionTemplate(val value: ValueExpression) : Expression()

    /**
     * Exhaustive over both subclasses, so adding a case breaks compilation here until it is
     * handled.
     */
    fun getType(): String = when (this) {
        is RegexTemplate -> "regex"
        is ExpressionTemplate -> "expression"
    }

    override fun resolve(env: k1c, data: JSONObject): ResolvedExpression =
        ParserRegistry.component().expressionResolver.value.resolve(env, this, data)

    override fun write(): JSONObject =
        ParserRegistry.component().expressionSerializer.value.serialize(ParserRegistry.defaultContext(), this)

    fun unwrap(): Any = when (this) {
        is RegexTemplate -> value
        is ExpressionTemplate -> value
    }

    companion object {

        fun fromJson(
            env: k1c,
            topLevel: Boolean = false,
            json: JSONObject
        ): Expression = ParserRegistry.component().expressionSerializer.value.parse(env, json)

        /**
         * Function-value form of fromJson, with topLevel left at false.
         */
        val creator: (k1c, JSONObject) -> Expression = { env, json ->
            fromJson(env, json = json)
        }
    }

}
