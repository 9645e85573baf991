/*
 * A rounded rectangle with an optional background color expression, a radius that defaults to 10
 * and an optional stroke. It can be compared under two expression resolvers, caches its hash, and
 * converts to and from JSON through a shared parser component.
 */
package defpackage

import org.json.JSONObject

class RoundedRectangleShape @JvmOverloads constructor(
    @JvmField val backgroundColor: Expression<Int>? = null,
    @JvmField val radius: DimensionValue = defaultRadius,
    @JvmField val stroke: BorderStyle? = null
) : JsonSerializable, Hashable {
    /**
     * Colors are compared as evaluated values, so different expressions that resolve to the same
     * color count as equal.
     */
    fun equalsTo(other: RoundedRectangleShape?, resolver: ExpressionResolver, otherResolver: ExpressionResolver): Boolean {
        if (other == null) {
            return false
        }

        val backgroundColorValue = backgroundColor?.evaluate(resolver)
        val otherBackgroundColorValue = other.backgroundColor?.evaluate(otherResolver)
        return backgroundColorValue == otherBackgroundColorValue && this.radius.equalsTo(other.radius, resolver, otherResolver)
                && this.stroke?.equalsTo(other.stroke, resolver, otherResolver) ?: (other.stroke == null)
    }

    /**
     * Null marks the hash as not yet computed, so any Int result, zero included, stays cached.
     */
    private var hash: Int? = null

    override fun hash(): Int {
        var result = hash
        if (result != null) {
            return result
        }
        // Uses the color expression's own hashCode, not its evaluated value.
        result = RoundedRectangleShape::class.hashCode() + (backgroundColor?.hashCode() ?: 0) + radius.hash() + (stroke?.hash() ?: 0)
        hash = result
        return result
    }

    override fun toJson(): JSONObject = parserComponent.roundedRectangleShapeParser.value.serialize(parsingContext, this)

    companion object {
        private val defaultRadius: DimensionValue = DimensionValue(value = Expression.constant(10L))

        // Delegates to fromJson with the same environment and JSON.
        val CREATOR: Function2<ParsingEnvironment, JSONObject, RoundedRectangleShape> = { env, it ->
            fromJson(env, it)
        }

        fun fromJson(env: ParsingEnvironment, json: JSONObject): RoundedRectangleShape =
            parserComponent.roundedRectangleShapeParser.value.deserialize(env, json)
    }
}
