/*
 * Wraps a single Expression as a JSON-serializable, hashable value. Parsing and serialization are
 * both handed to the handler fetched from ParserRegistry and cast to
 * JsonValueHolderParser.Handler. Comparison evaluates each side's expression with its own
 * resolver, while hashing uses the unevaluated expression.
 */
package defpackage

import org.json.JSONObject

class JsonValueHolder(
    val value: Expression
) : JsonSerializable, Hashable {
    companion object {
        /**
         * Lets generic parsing code build instances through fromJson without naming this class.
         */
        public val CREATOR: Function2<ParsingEnvironment, JSONObject, JsonValueHolder> =
            { env, it -> fromJson(env, it) }

        public fun fromJson(
            env: ParsingEnvironment,
            json: JSONObject
        ): JsonValueHolder =
            (ParserRegistry.component().jsonValueHolderParser().value as JsonValueHolderParser.Handler)
                .deserialize(env, json)
    }

    /**
     * Memoizes hash(). It stays valid because value never changes after construction.
     */
    private var cachedHash: Int? = null

    /**
     * Evaluates both expressions, each with its own resolver, and compares the results. A null
     * other is never equal.
     */
    fun isEqualTo(
        other: JsonValueHolder?,
        resolver: ExpressionResolver,
        otherResolver: ExpressionResolver
    ): Boolean =
        if (other == null) {
            false
        } else {
            value.evaluate(resolver) ==
                other.value.evaluate(otherResolver)
        }

    /**
     * Computes the hash once, from the class's KClass hash plus the expression's hashCode, and
     * returns the cached number on later calls.
     */
    override fun hash(): Int {
        val hash = cachedHash
        if (hash != null) {
            return hash
        }
        val result = JsonValueHolder::class.hashCode() +
            value.hashCode()
        cachedHash = result
        return result
    }

    override fun jsonHash(): Int = JsonHashing.compute(this)

    /**
     * Serializes through the same registry handler that fromJson uses, passing the registry's
     * shared context.
     */
    override fun toJson(): JSONObject =
        (ParserRegistry.component().jsonValueHolderParser().value as JsonValueHolderParser.Handler)
            .serialize(ParserRegistry.context(), this)
}
