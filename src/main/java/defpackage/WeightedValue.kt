/*
 * Holds an optional weight expression, compares instances by evaluating each weight with its own
 * resolver, caches its hash, and delegates JSON conversion to the registry's template serializer.
 */
package defpackage

import org.json.JSONObject

class WeightedValue(weight: Expression<Double>? = null) : JsonSerializable, Hashable {

    /**
     * Filled by the first hash() call and reused on later calls.
     */
    private var cachedHash: Int? = null

    @JvmField
    val weight = weight

    fun equalsTo(
        other: WeightedValue?,
        resolver: ExpressionResolver,
        otherResolver: ExpressionResolver
    ): Boolean {
        other ?: return false
        // Each side is evaluated with its own resolver, so the same expression can compare unequal
        // under different resolvers; two null weights count as equal.
        return weight?.evaluate(resolver) == other.weight?.evaluate(otherResolver)
    }

    override fun hash(): Int {
        cachedHash?.let { return it }
        // Class hash plus weight hash, with 0 used for a missing weight.
        val computedHash = WeightedValue::class.hashCode() + (weight?.hashCode() ?: 0)
        cachedHash = computedHash
        return computedHash
    }

    override fun toJson(): JSONObject {
        return ParserRegistry.component().templates().value.serialize(ParserRegistry.serializer(), this)
    }

    companion object {

        /**
         * Factory reference that only forwards to fromJson.
         */
        val CREATOR: (ParsingEnvironment, JSONObject) -> WeightedValue = { env, json -> fromJson(env, json) }

        fun fromJson(env: ParsingEnvironment, json: JSONObject): WeightedValue {
            return ParserRegistry.component().templates().value.deserialize(env, json)
        }
    }
}
