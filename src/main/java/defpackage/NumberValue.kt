/*
 * Wraps a Long-typed value that is evaluated through a resolver. Two instances are compared by
 * evaluating each with its own resolver. The properties hash is computed once and cached. Reading
 * and writing JSON are delegated to the number value parser from the parser component.
 */
package defpackage

import org.json.JSONObject

class NumberValue : JsonSerializable, Hashable {
    val value: EmbeddedCachingHttpClientHC4<Long>
    /**
     * Stays null until propertiesHash first runs. After that, each call reuses the stored sum.
     */
    private var cachedHash: Int? = null

    constructor(value: EmbeddedCachingHttpClientHC4<Long>) {
        this.value = value
    }

    /**
     * Returns false for a null other. Otherwise the values are equal only when both evaluate to
     * equal results, each under its own resolver.
     */
    fun isEqualTo(other: NumberValue?, resolver: ExpressionResolver, otherResolver: ExpressionResolver): Boolean {
        if (other == null) {
            return false
        }

        val thisResolved = value.evaluate(resolver)
        val otherResolved = other.value.evaluate(otherResolver)

        return thisResolved == otherResolved
    }

    override fun propertiesHash(): Int {
        var result = cachedHash
        if (result == null) {
            result = value.hashCode() + NumberValue::class.hashCode()
            cachedHash = result
        }
        return result
    }

    override fun hash(): Int {
        return generateHash()
    }

    override fun asJson(): JSONObject {
        return parserComponent.numberValueJsonParser.value.asJson(defaultParsingContext, this)
    }

    companion object {
        /**
         * Function-typed form of fromJson, for callers that take a parser as a value.
         */
        val CREATOR: (ParsingContext, JSONObject) -> NumberValue = { env, it ->
            fromJson(env, it)
        }

        fun fromJson(env: ParsingContext, json: JSONObject): NumberValue {
            return parserComponent.numberValueJsonParser.value.fromJson(env, json)
        }
    }
}
