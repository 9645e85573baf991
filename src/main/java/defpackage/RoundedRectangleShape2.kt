/*
 * Describes a rounded rectangle by color, corner radius and optional paddings. Comparison
 * evaluates each side's expressions with its own resolver. The hash is computed lazily and cached.
 * JSON conversion goes through the rounded rectangle shape parser from ParserRegistry.
 */
package defpackage

import org.json.JSONObject

class RoundedRectangleShape2(
    val color: Expression<Int>,
    val cornerRadius: Expression<Long>,
    val paddings: ShapePaddings?,
) : JsonSerializable, Hashable {
    private var _hash: Int? = null

    fun isEqualTo(
        other: RoundedRectangleShape2?,
        resolver: ExpressionResolver,
        otherResolver: ExpressionResolver,
    ): Boolean {
        if (other == null) {
            return false
        }
        // Color and corner radius must evaluate equal, and the paddings must match. If this shape
        // has paddings, they are compared with isEqualTo. If it has none, the other shape must
        // have none as well.
        return color.evaluate(resolver).toInt() == other
            .color
            .evaluate(otherResolver)
            .toInt() && cornerRadius.evaluate(resolver).toLong() == other
            .cornerRadius
            .evaluate(otherResolver)
            .toLong() && (paddings?.isEqualTo(other.paddings, resolver, otherResolver)
            ?: (other.paddings == null))
    }

    // Computed once and cached in _hash.
    override fun hash(): Int {
        _hash?.let {
            return it
        }
        // Missing paddings add 0, so the hash is then the sum of the class, color and corner
        // radius hashes; an Int sum that overflows wraps around.
        _hash =
            (
                RoundedRectangleShape2::class.hashCode() +
                    color.hashCode() +
                    cornerRadius.hashCode()
            ) + (paddings?.hash() ?: 0)
        return _hash ?: 0
    }

    override fun propertiesHash(): Int = HashableDefaults.propertiesHash(this)

    override fun writeToJSON(): JSONObject =
        (ParserRegistry.parsers().roundedRectangleShapeParser().value as RoundedRectangleShapeTemplate.Parser)
            .serialize(ParserRegistry.parsingContext(), this)

    companion object {
        val parser: (ParsingEnvironment, JSONObject) -> RoundedRectangleShape2 =
            RoundedRectangleShape2.Companion::fromJson

        fun fromJson(
            env: ParsingEnvironment,
            json: JSONObject,
        ): RoundedRectangleShape2 =
            (ParserRegistry.parsers().roundedRectangleShapeParser().value as RoundedRectangleShapeTemplate.Parser)
                .deserialize(env, json)
    }
}
