/*
 * Holds an id expression and an optional multiple expression. JSON reading and writing go through
 * the expressionPairParser from ParserRegistry, and the hash is cached after its first
 * computation.
 */
package defpackage

import org.json.JSONObject

public class ExpressionPair(@JvmField val id: ColorExpression<String>, @JvmField val multiple: ColorExpression<Boolean>?) : JsonSerializable, Hashable {
    companion object {
        val creator: (LegacyParsingContext, JSONObject) -> ExpressionPair =
                { env, json -> fromJson(env, json) }

        fun fromJson(env: LegacyParsingContext, json: JSONObject): ExpressionPair {
            return (ParserRegistry.parserComponent().expressionPairParser.value as ExpressionPairJsonParser.EntityParser)
                    .deserialize(env, json)
        }
    }

    @JvmField
    var cachedHash: Int? = null

    /**
     * Compares evaluated values, each side with its own resolver, and two null multiple fields
     * count as equal.
     */
    fun isSameAs(other: ExpressionPair?, resolver: ExpressionResolver, otherResolver: ExpressionResolver): Boolean {
        if (other == null) {
            return false
        }

        return id.evaluate(resolver) == other.id.evaluate(otherResolver) &&
                multiple?.evaluate(resolver) == other.multiple?.evaluate(otherResolver)
    }

    override fun hash(): Int {
        cachedHash?.let { return it }

        // Built from the expressions' own hash codes rather than their evaluated values, with 0
        // used for a null multiple, and the Int sum wraps on overflow.
        val hash = ExpressionPair::class.hashCode() +
                id.hashCode() + (multiple?.hashCode() ?: 0)
        cachedHash = hash
        return hash
    }

    override fun propertiesHash(): Int {
        return JsonHashing.propertiesHash(this)
    }

    override fun toJson(): JSONObject {
        return (ParserRegistry.parserComponent().expressionPairParser.value as ExpressionPairJsonParser.EntityParser)
                .serialize(ParserRegistry.parsingContext(), this)
    }
}
