/*
 * Holds either a radius or a color value and delegates comparison, hashing and JSON conversion to
 * it. equalsTo and both hash methods switch over the two variants, and each hash result is cached
 * per instance after the first call. JSON reading and writing both go through the parser held by
 * TemplateParsers.
 */
package defpackage

import org.json.JSONObject

sealed class TemplateValue2 : JsonSerializable, Hashable {
    class Radius(val value: RadiusValue) : TemplateValue2()
    class Color(val value: ColorValue) : TemplateValue2()

    fun equalsTo(
        other: TemplateValue2?,
        resolver: ExpressionResolver,
        otherResolver: ExpressionResolver
    ): Boolean {
        /**
         * A null other is never equal. Otherwise other is unwrapped and cast to this variant's
         * value type, which gives null when the variants differ, and the values compare using
         * their own resolvers.
         */
        if (other == null) return false
        return when(this) {
            is Radius -> value.equalsTo(other.unwrap() as? RadiusValue, resolver, otherResolver)
            is Color -> value.equalsTo(other.unwrap() as? ColorValue, resolver, otherResolver)
        }
    }
    
    fun unwrap(): Any {
        return when(this) {
            is Radius -> value
            is Color -> value
        }
    }

    private var hashCache: Int? = null
    override fun hash(): Int {
        hashCache?.let { return it }
        // Starts from the variant's class hash, so the variant type contributes to the result
        // along with the value's hash.
        var result = this::class.hashCode()
        when(this) {
            is Radius -> result += value.hash()
            is Color -> result += value.hash()
        }
        hashCache = result
        return result
    }

    private var hashValueCache: Int? = null
    override fun hashValue(): Int {
        hashValueCache?.let { return it }
        var result = this::class.hashCode()
        when(this) {
            is Radius -> result += value.hashValue()
            is Color -> result += value.hashValue()
        }
        hashValueCache = result
        return result
    }
    override fun toJson(): JSONObject = TemplateParsers.parserProvider.value.write(context(), this)

    companion object {
        // Exposes fromJson as a function value for code that takes a parser function.
        val creator: (ParsingEnvironment, JSONObject) -> TemplateValue2 = TemplateValue2.Companion::fromJson
        fun fromJson(env: ParsingEnvironment, json: JSONObject): TemplateValue2 = TemplateParsers.parserProvider.value.parse(env, json)
    }
}
