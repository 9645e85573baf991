/*
 * Holds a carousel's item spacing and visible-item limit. It can compare two instances that each
 * use their own expression resolver. It caches its hash after the first computation, and it
 * converts to and from JSON through the shared parser registry.
 */
package defpackage

import org.json.JSONObject

class Carousel(
    @JvmField val itemSpacing: DimensionValue,
    @JvmField val maxVisibleItems: Expression<Long>
) : JsonSerializable, Hashable {

    @JvmField
    var hashCodeCache: Int? = null

    fun isSame(
        other: Carousel?,
        resolver: ExpressionResolver,
        otherResolver: ExpressionResolver
    ): Boolean {
        // A null carousel is never the same.
        if (other == null) return false
        // The limit is compared by evaluated value, so two different expressions that resolve to
        // the same number count as the same.
        return itemSpacing.isSame(other.itemSpacing, resolver, otherResolver)
                && maxVisibleItems.evaluate(resolver) == other.maxVisibleItems.evaluate(otherResolver)
    }

    override fun hash(): Int {
        // Later calls return the stored hash without recomputing it.
        hashCodeCache?.let {
            return it
        }
        // The limit uses its plain hashCode, while the spacing uses its own hash.
        val result = Carousel::class.hashCode() +
                itemSpacing.hash() +
                maxVisibleItems.hashCode()
        hashCodeCache = result
        return result
    }

    override fun toJson(): JSONObject = ParserRegistry.component.parsers.value
            .toJson(ParserRegistry.provider, this)

    companion object {
        @JvmField
        val DEFAULT_ITEM_SPACING = DimensionValue(
            value = Expression.constant(5L)
        )

        @JvmField
        val DEFAULT_MAX_VISIBLE_ITEMS = Expression.constant(10L)

        // Wraps fromJson as a function value for callers that take a parser.
        val creator: (LegacyParsingContext, JSONObject) -> Carousel = { env: LegacyParsingContext, json: JSONObject -> fromJson(env, json) }

        fun fromJson(env: LegacyParsingContext, json: JSONObject): Carousel =
            ParserRegistry.component.parsers.value
                .fromJson(env, json)
    }
}
