package defpackage

import org.json.JSONObject

/**
 * Composite definition which specifies the distance between each side
 * of container and its child element.
 */
class EdgeInsets2(
        /** Distance between bottom side of view and its child. */
        val bottom: Expression<Long>,
        /** Distance between left side of view and its child. */
        val left: Expression<Long>,
        /** Distance between right side of view and its child. */
        val right: Expression<Long>,
        /** Distance between top side of view and its child. */
        val top: Expression<Long>
) : JsonSerializable, Hashable {

    /**
     * Each side is evaluated with its own resolver, so different expressions giving equal numbers
     * count as equivalent. A null other is never equivalent.
     */
    fun isEquivalent(other: EdgeInsets2?, resolver: ExpressionResolver, otherResolver: ExpressionResolver): Boolean {
        return (other != null)
                && (this.bottom.evaluate(resolver) == other.bottom.evaluate(otherResolver))
                && (this.left.evaluate(resolver) == other.left.evaluate(otherResolver))
                && (this.right.evaluate(resolver) == other.right.evaluate(otherResolver))
                && (this.top.evaluate(resolver) == other.top.evaluate(otherResolver))
    }

    /**
     * Filled on the first propertiesHash call and reused afterwards; all properties are vals, so
     * it never needs resetting.
     */
    private var cachedHash: Int? = null

    override fun propertiesHash(): Int {
        cachedHash?.let { return it }

        // Sums the expression objects' hashCodes, not their evaluated values. Adding the class
        // hash keeps it apart from other types with the same fields.
        return (EdgeInsets2::class.hashCode()
                + bottom.hashCode()
                + left.hashCode()
                + right.hashCode()
                + top.hashCode()
                ).also { cachedHash = it }
    }

    override fun hash(): Int =
        JsonHashing.hash(this)

    companion object {
        private val DEFAULT_BOTTOM = Expression.constant(0L)

        private val DEFAULT_LEFT = Expression.constant(0L)

        private val DEFAULT_RIGHT = Expression.constant(0L)

        private val DEFAULT_TOP = Expression.constant(0L)

        val CREATOR: (ParsingEnvironment, JSONObject) -> EdgeInsets2 = { env, it -> fromJson(env, it) }

        fun fromJson(env: ParsingEnvironment, json: JSONObject): EdgeInsets2 {
            // Parsing and toJson both go through the registry's edgeInsetsParser, so the two
            // formats stay symmetric.
            return ParserRegistry.parserComponent().edgeInsetsParser.value.parse(env, json)
        }
    }

    override fun toJson(): JSONObject {
        return ParserRegistry.parserComponent().edgeInsetsParser.value.toJson(ParserRegistry.serializer(), this)
    }
}
