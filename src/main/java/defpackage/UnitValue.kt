/*
 * Pairs a size-unit expression with a numeric value expression and hands JSON parsing and
 * serialization to a shared template registry. Equality is checked by evaluating both expressions
 * with the resolvers the caller supplies. hash() combines the expressions' own hash codes and
 * caches the result.
 */
package defpackage

import org.json.JSONObject

class UnitValue(
    @JvmField val unit: Expression<SizeUnit>,
    @JvmField val value: Expression<Number>
) : JsonSerializable, Hashable {
    /**
     * Null until hash() first runs; after that, hash() returns this stored value.
     */
    private var hashCodeCache: Int? = null

    /**
     * Evaluates internal [Expression] fields and compares their values.
     */
    fun isEqualTo(
        other: UnitValue?,
        resolver: ExpressionResolver,
        otherResolver: ExpressionResolver
    ): Boolean {
        // A null other is never equal. Values are compared as doubles, so an Int 16 and a Double
        // 16.0 count as equal.
        return if (other == null) {
            false
        } else unit.evaluate(resolver) == other.unit.evaluate(otherResolver) &&
                value.evaluate(resolver).toDouble() == other.value.evaluate(otherResolver).toDouble()
    }

    override fun hash(): Int {
        hashCodeCache?.let { return it }

        // The terms are summed, so the result depends on the expressions' hashCode values, not on
        // what they evaluate to.
        val result = UnitValue::class.hashCode() +
                unit.hashCode() + value.hashCode()
        hashCodeCache = result
        return result
    }

    override fun propertiesHash(): Int {
        return JsonHashing.computeHash(this)
    }

    override fun writeToJSON(): JSONObject {
        return ParserRegistry.component().templates().value
            .serialize(ParserRegistry.context(), this)
    }

    companion object {
        private val defaultUnit = Expression.constant(SizeUnit.DP)

        fun fromJson(env: ParsingEnvironment, json: JSONObject): UnitValue {
            return ParserRegistry.component().templates().value
                .parse(env, json)
        }

        /**
         * Exposes parsing as a function value that forwards to fromJson.
         */
        val CREATOR: Function2<ParsingEnvironment, JSONObject, UnitValue> = UnitValueCreator
    }
}
