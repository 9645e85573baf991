/*
 * Holds a size as a unit expression, DP by default, and a Long value expression. Instances are
 * compared by evaluating both expressions against resolvers, the hash is cached, and JSON
 * conversion in both directions goes through the dimension parser from ParserRegistry.
 */
package defpackage

import org.json.JSONObject

class DimensionValue(
        @JvmField val unit: ColorExpression<SizeUnit> = DEFAULT_UNIT,
        @JvmField val value: ColorExpression<Long>
) : JsonSerializable, Hashable {

    /**
     * Returns true only when units and values match after each side is evaluated with its own
     * resolver; a null other gives false.
     */
    fun isSame(other: DimensionValue?, resolver: ExpressionResolver, otherResolver: ExpressionResolver): Boolean {
        return when {
            other == null -> false
            unit.evaluate(resolver) != other.unit.evaluate(otherResolver) -> false
            value.evaluate(resolver).toLong() != other.value.evaluate(otherResolver).toLong() -> false
            else -> true
        }
    }

    override fun hash(): Int {
        // The first call computes the sum and stores it, and later calls reuse it.
        return hashCache ?: (DimensionValue::class.hashCode() + unit.hashCode() + value.hashCode()).also { hashCache = it }
    }

    override fun toJson(): JSONObject {
        return ParserRegistry.component().dimensionParser().value.serialize(ParserRegistry.context(), this)
    }

    private var hashCache: Int? = null

    companion object {
        fun fromJson(env: LegacyParsingContext, json: JSONObject): DimensionValue {
            return ParserRegistry.component().dimensionParser().value.deserialize(env, json)
        }

        val CREATOR: (LegacyParsingContext, JSONObject) -> DimensionValue = { env, it -> fromJson(env, it) }

        private val DEFAULT_UNIT = ColorExpression.constant(SizeUnit.DP)

    }
}
