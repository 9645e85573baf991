/*
 * Wraps a Double expression so the registry's number-expression parser can read it from JSON and
 * write it back, and adds value comparison and a cached hash.
 */
package defpackage

import org.json.JSONObject

/**
 * A number value backed by an expression.
 */
class NumberExpression(@JvmField val value: ColorExpression<Double>) : JsonSerializable, Hashable {
    companion object {
        val CREATOR: (LegacyParsingContext, JSONObject) -> NumberExpression = { env, it -> parse(env, it) }

        fun parse(env: LegacyParsingContext, json: JSONObject): NumberExpression =
            ParserRegistry.templates().numberExpressionParser().value.deserialize(env, json)
    }

    fun isSameValue(other: NumberExpression?, resolver: ExpressionResolver, otherResolver: ExpressionResolver): Boolean {
        if (other == null) {
            return false
        }
        // Each side is evaluated with its own resolver, and the two results are compared as
        // doubles, so NaN never equals NaN.
        return this.value.evaluate(resolver).toDouble() == other.value.evaluate(otherResolver).toDouble()
    }

    override fun serialize(): JSONObject {
        return ParserRegistry.templates().numberExpressionParser().value.serialize(
            ParserRegistry.environment(),
            this,
        )
    }

    @JvmField
    var cachedHashValue: Int? = null

    override fun hashValue(): Int {
        cachedHashValue?.let { return it }
        // The class hash plus the value's hash is computed on the first call, stored, and reused
        // after that.
        val result = NumberExpression::class.hashCode() + this.value.hashCode()
        cachedHashValue = result
        return result
    }
}
