/*
 * Represents a text variable with an optional locale expression and a raw text. It can be compared
 * under resolvers, hashed once, and converted to and from JSON through the shared text-variable
 * parser.
 */
package defpackage

import org.json.JSONObject

class TextVariable(
    private val locale: Expression<String>?,
    override val rawTextVariable: String
) : JSONSerializable, Hashable, RawTextVariableHolder {
    /**
     * Each locale is evaluated with its own resolver. Two variables match when the resolved
     * locales are equal (or both absent) and the raw texts are equal.
     */
    fun equalsTo(other: TextVariable?, resolver: ExpressionResolver, otherResolver: ExpressionResolver): Boolean {
        if (other == null) return false

        val locale = locale?.evaluate(resolver)
        val otherLocale = other.locale?.evaluate(otherResolver)
        val textVariable = rawTextVariable
        val otherTextVariable = other.rawTextVariable

        return locale == otherLocale && textVariable == otherTextVariable
    }

    private var hash: Int? = null

    /**
     * The result is cached after the first call. The locale adds its expression's hashCode, not an
     * evaluated value.
     */
    override fun hash(): Int {
        hash?.let {
            return it
        }

        var result = TextVariable::class.hashCode()

        result += locale?.hashCode() ?: 0

        result += rawTextVariable.hashCode()

        hash = result
        return result
    }

    override fun toJson(): JSONObject {
        return DivParserComponent.instance()
            .textVariableJsonParser()
            .value.toJson(DivParserComponent.getParserComponent(), this)
    }

    companion object {
        /**
         * Exposes fromJson as a function value.
         */
        val CREATOR: Function2<ParsingEnvironment, JSONObject, TextVariable> =
            { env: ParsingEnvironment, it: JSONObject ->
                TextVariable.fromJson(env, it)
            }

        fun fromJson(env: ParsingEnvironment, json: JSONObject): TextVariable {
            return DivParserComponent.instance()
                .textVariableJsonParser()
                .value.fromJson(env, json)
        }
    }
}
