/*
 * Holds a color variable as three expressions (lifetime, name, value), compares two instances by
 * evaluating them against separate resolvers, and caches a structural hash. JSON conversion in
 * both directions goes through the shared parser component's color value parser.
 */
package defpackage

import org.json.JSONObject

class ColorValue(
    @JvmField val lifetime: Expression<Long>,
    @JvmField val name: Expression<String>,
    @JvmField val value: ValueExpression,
) : JsonSerializable, Hashable {
    /**
     * Memoized result of computeHash, filled on first call and never reset.
     */
    private var cachedHash: Int? = null

    fun isEqualTo(
        other: ColorValue?,
        resolver: ExpressionResolver,
        otherResolver: ExpressionResolver,
    ): Boolean {
        if (other == null) {
            return false
        }
        // Each side is evaluated with its own resolver, so two instances with different
        // expressions can still be equal when they resolve to the same lifetime, name and value.
        return lifetime.evaluate(resolver).toLong() ==
                other.lifetime.evaluate(otherResolver).toLong() &&
                name.evaluate(resolver) == other.name.evaluate(otherResolver) &&
                value.valueEquals(other.value, resolver, otherResolver)
    }

    override fun computeHash(): Int {
        val hash = cachedHash
        return if (hash != null) {
            hash
        } else {
            // Sums the class hash with the fields' hashes, using the expression objects themselves
            // rather than resolved values, so this hash does not track what isEqualTo compares.
            val newHash = ColorValue::class.hashCode() +
                    lifetime.hashCode() +
                    name.hashCode() +
                    value.computeHash()
            cachedHash = newHash
            newHash
        }
    }

    public override fun toJson(): JSONObject {
        return DivParserComponent.instance().colorValueParser().value
            .serialize(DivParserComponent.parsingContext(), this)
    }

    companion object {
        /**
         * Factory lambda with the (environment, JSON) shape, delegating to fromJson.
         */
        val CREATOR = {
                env: ParsingEnvironment, it: org.json.JSONObject ->
            ColorValue.fromJson(env, it)
        }

        fun fromJson(env: ParsingEnvironment, json: JSONObject): ColorValue {
            return DivParserComponent.instance().colorValueParser().value.deserialize(env, json)
        }
    }

}
