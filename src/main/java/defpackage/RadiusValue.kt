/*
 * Holds a Long radius expression that is compared by its evaluated value and hashed with a cached
 * result. JSON parsing and output go through the radius parser.
 */
package defpackage

import org.json.JSONObject

internal class RadiusValue(val radius: ColorExpression<Long>) : JsonSerializable, Hashable {
    private var hashCache: Int? = null

    /**
     * Each side is evaluated with its own resolver, so two different expressions that both yield 8
     * count as equivalent. A null other is never equivalent.
     */
    fun isEquivalent(other: RadiusValue?, resolver: ExpressionResolver, otherResolver: ExpressionResolver): Boolean {
        if (other == null) {
            return false
        }
        return radius.evaluate(resolver).toLong() == other.radius.evaluate(otherResolver).toLong()
    }

    override fun hash(): Int {
        // The hash is computed on the first call and reused afterwards. This holds because radius
        // is a val and cannot be reassigned.
        hashCache?.let { return it }
        val result = RadiusValue::class.hashCode() + radius.hashCode()
        hashCache = result
        return result
    }


    override fun toJson(): JSONObject {
        return parserComponent().radiusParser.value.serialize(parsingContext(), this)
    }

    companion object {
        fun parse(env: ParsingEnvironment, json: JSONObject): RadiusValue {
            return parserComponent().radiusParser.value.parse(env, json)
        }

        val fromJsonFunction: Function2<ParsingEnvironment, JSONObject, RadiusValue> = { env: ParsingEnvironment, it: JSONObject ->
            parse(env, it)
        }
    }
}
