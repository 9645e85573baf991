/*
 * Wraps an Expression and hands JSON parsing and serialization to the parser taken from
 * ParserRegistry. It compares values by evaluating both expressions, and it caches its hash after
 * the first computation.
 */
package defpackage

import org.json.JSONObject

class ParcelableValue(
    val value: Expression<*>
) : JsonSerializable, Hashable {

    private var cachedHash: Int? = null

    override fun toJson(): JSONObject {
        return ParserRegistry.getProvider().parcelableValueParser.value.toJson(ParserRegistry.getContext(), this)
    }

    /**
     * Evaluates each expression with its own resolver and compares the results with ==; a null
     * other is never the same.
     */
    fun isSame(other: ParcelableValue?, resolver: ExpressionResolver, otherResolver: ExpressionResolver): Boolean {
        if (other == null) {
            return false
        }
        return value.evaluate(resolver) == other.value.evaluate(otherResolver)
    }

    /**
     * The hash is computed once and stored in cachedHash, and later calls return the stored value.
     */
    override fun hash(): Int {
        var result = cachedHash
        if (result != null) {
            return result
        }

        result = ParcelableValue::class.hashCode() + value.hashCode()
        cachedHash = result
        return result
    }

    companion object {
        fun parse(env: ParsingEnvironment, json: JSONObject): ParcelableValue {
            return ParserRegistry.getProvider().parcelableValueParser.value.parse(env, json)
        }

        /**
         * Function-value form of parse for callers that expect a creator lambda.
         */
        val creator: (ParsingEnvironment, JSONObject) -> ParcelableValue = { env, it ->
            parse(env, it)
        }
    }
}
