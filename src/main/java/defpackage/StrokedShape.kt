package defpackage

import org.json.JSONObject

class StrokedShape(
    val color: Expression<Int>,
    val shape: Shape,
    val stroke: BorderStyle?,
) : JsonSerializable, Hashable {
    /**
     * Cached after the first hash() call and never reset, since the fields are read-only
     * references.
     */
    private var hash: Int? = null

    /**
     * Checks whether two [StrokedShape] objects have the same color, shape and stroke, each
     * side being evaluated with its own resolver.
     *
     * @param other  object to compare to
     * @param resolver     resolver for this object
     * @param otherResolver   resolver for [other]
     * @return `true` if equivalent, `false` otherwise or if [other] is `null`
     */
    fun isEquivalentTo(
        other: StrokedShape?,
        resolver: ExpressionResolver,
        otherResolver: ExpressionResolver,
    ): Boolean {
        if (other == null) return false
        // Each side is evaluated with its own resolver; a null stroke matches only another null
        // stroke.
        return color.evaluate(resolver) == other.color.evaluate(otherResolver) &&
            shape.isEquivalentTo(other.shape, resolver, otherResolver) &&
            (stroke?.isEquivalentTo(other.stroke, resolver, otherResolver)
                ?: (other.stroke == null))
    }

    override fun hash(): Int {
        hash?.let { return it }
        // Seeded with the class hash so other types with equal parts hash differently; the parts
        // are summed, so their order does not matter.
        var hashResult = StrokedShape::class.hashCode()
        hashResult += color.hashCode()
        hashResult += shape.hash()
        hashResult += stroke?.hash() ?: 0

        hash = hashResult
        return hashResult
    }

    companion object {
        fun fromJson(env: LegacyParsingContext, json: JSONObject): StrokedShape =
            ParserRegistry.component().strokedShapeEntityParser.value.deserialize(env, json)

        /**
         * Function form of fromJson, for code that takes a creator lambda.
         */
        val CREATOR: (LegacyParsingContext, JSONObject) -> StrokedShape =
            { env: LegacyParsingContext, json: JSONObject ->
                fromJson(env, json)
            }
    }

    override fun writeToJSON(): JSONObject =
        ParserRegistry.component().strokedShapeEntityParser.value
            .serialize(ParserRegistry.parsingContext(), this)
}
