/*
 * Holds a size as a unit expression and an optional numeric value expression. JSON parsing and
 * serialization go through a registry parser, and the class offers two kinds of hash.
 */
package defpackage

import org.json.JSONObject

class SizeValue(
    val unit: Expression<DivSizeUnit>,
    val value: Expression<Long>?
) : JsonSerializable, Hashable {
    private var cachedHash: Int? = null

    /**
     * Compares evaluated results, each side using its own resolver, so different expressions that
     * resolve alike count as equal; two absent values are equal, and a null other is never equal.
     */
    fun isEqualTo(other: SizeValue?, resolver: ExpressionResolver, otherResolver: ExpressionResolver): Boolean {
        return other != null && unit.evaluate(resolver) == other.unit.evaluate(otherResolver) && value?.evaluate(resolver) == other.value?.evaluate(otherResolver)
    }

    override fun hash(): Int {
        // Computed once and then cached; the sum adds the expressions' own hash codes, so it
        // reflects the expressions rather than their resolved values.
        return cachedHash ?: (SizeValue::class.hashCode() + unit.hashCode() + (value?.hashCode() ?: 0)).also { cachedHash = it }
    }

    override fun jsonHash(): Int {
        return JsonHashing.hash(this)
    }

    override fun toJson(): JSONObject {
        return ParserRegistry.instance().sizeValueParser().value.serialize(ParserRegistry.parsingContext(), this)
    }

    companion object {
        val DEFAULT_UNIT: Expression<DivSizeUnit> = Expression.constant(DivSizeUnit.DP)
        /**
         * Stored once so that every creator() call returns the same function, which forwards to
         * fromJson.
         */
        private val CREATOR: Function2<LegacyParsingContext, JSONObject, SizeValue> = { environment: LegacyParsingContext, json: JSONObject -> fromJson(environment, json) }

        fun creator(): Function2<LegacyParsingContext, JSONObject, SizeValue> {
            return CREATOR
        }

        fun fromJson(environment: LegacyParsingContext, json: JSONObject): SizeValue {
            return ParserRegistry.instance().sizeValueParser().value.resolve(environment, json)
        }
    }
}
