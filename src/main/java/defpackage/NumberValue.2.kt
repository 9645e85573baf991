/*
 * Wraps a number that is either a literal property value or an expression, and hands equivalence
 * and hashing to the wrapped value. Each instance computes its two hashes once and caches them.
 * JSON conversion in both directions goes through the number-value codec held by ParserRegistry.
 */
package defpackage

import org.json.JSONObject

sealed class NumberValue : JsonSerializable, Hashable {
    class Literal(val value: LongPropertyValue) : NumberValue()
    class Expression(val value: NumberExpression2) : NumberValue()

    private var cachedHash: Int? = null
    private var cachedHashWithBase: Int? = null

    /**
     * Equivalence needs other to wrap the same kind: the safe cast on other's unwrapped value
     * gives null for the other kind, and that null is what the wrapped value's isEquivalent
     * receives.
     */
    fun isEquivalent(other: NumberValue?, resolver: ExpressionResolver, otherResolver: ExpressionResolver) : Boolean {
        if (other == null) return false
        return when(this) {
            is Literal -> value.isEquivalent(other.unwrap() as? LongPropertyValue, resolver, otherResolver)
            is Expression -> value.isEquivalent(other.unwrap() as? NumberExpression2, resolver, otherResolver)
        }
    }

    fun unwrap(): Any = when(this) {
        is Literal -> this.value
        is Expression -> this.value
    }

    override fun hash(): Int {
        cachedHash?.let { return it.toInt() }
        // The concrete subclass's class hash is added to the inner hash, so which wrapper kind
        // holds the value also shapes the result.
        val hash = this::class.hashCode() + when(this) {
            is Literal -> this.value.hash()
            is Expression -> this.value.hash()
        }
        cachedHash = hash
        return hash
    }

    override fun hashWithBase(): Int {
        cachedHashWithBase?.let { return it.toInt() }
        val hash = this::class.hashCode() + when(this) {
            is Literal -> this.value.hashWithBase()
            is Expression -> this.value.hashWithBase()
        }
        cachedHashWithBase = hash
        return hash
    }

    override fun toJson(): JSONObject = ParserRegistry.codecs.numberValueCodec.value.serialize(ParserRegistry.environment, this)

    companion object {
        val CREATOR: (ParsingEnvironment, JSONObject) -> NumberValue = { env, json ->
            fromJson(env, json) }

        fun fromJson(env: ParsingEnvironment, json: JSONObject): NumberValue = ParserRegistry.codecs.numberValueCodec.value.parse(env, json)
    }
}
