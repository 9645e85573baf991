/*
 * Holds a shape's corner radius, per-corner radii, shadow flag, optional shadow and optional
 * stroke, and supports comparison, hashing and JSON conversion. Equivalence evaluates each
 * expression against its own side's resolver. The hash mixes raw expression hash codes with child
 * hashes and is cached after the first call. Both parsing and serializing go through the shape
 * parser taken from ParserRegistry.
 */
package defpackage

import org.json.JSONObject

class DivShape2(
    val cornerRadius: Expression<Long?>?,
    val cornersRadius: CornersRadius?,
    val hasShadow: Expression<Boolean>,
    val shadow: DropShadow?,
    val stroke: BorderStyle?,
) : JsonSerializable, Hashable {
    /**
     * Set on the first hash() call and returned as is afterwards; nothing clears it.
     */
    private var cachedHash: Int? = null

    fun isEquivalent(
        other: DivShape2?,
        resolver: ExpressionResolver,
        otherResolver: ExpressionResolver,
    ): Boolean {
        val other = other ?: return false
        // A null child on this side matches only a null child on the other side, and two absent
        // cornerRadius expressions compare equal because both sides yield null.
        return cornerRadius?.evaluate(resolver) == other.cornerRadius?.evaluate(otherResolver) &&
                (cornersRadius?.isEquivalent(other.cornersRadius, resolver, otherResolver) ?: (other.cornersRadius == null)) &&
                hasShadow.evaluate(resolver) == other.hasShadow.evaluate(otherResolver) &&
                (shadow?.isEquivalent(other.shadow, resolver, otherResolver) ?: (other.shadow == null)) &&
                (stroke?.isEquivalent(other.stroke, resolver, otherResolver) ?: (other.stroke == null))
    }

    override fun hash(): Int {
        val previousHash = cachedHash
        if (previousHash != null) {
            return previousHash
        }
        // Expressions add their plain hashCode rather than an evaluated value, so two shapes that
        // are equivalent under some resolvers can still hash differently.
        val hash = DivShape2::class.hashCode() +
                cornerRadius.hashCode() + (cornersRadius?.hash() ?: 0) +
                hasShadow.hashCode() + (shadow?.hash() ?: 0) +
                (stroke?.hash() ?: 0)
        cachedHash = hash
        return hash
    }

    override fun toJson(): JSONObject {
        return ParserRegistry.get().shapeParser().value.toJson(ParserRegistry.context(), this)
    }

    companion object {

        val DEFAULT_HAS_SHADOW = Expression.constant(false)

        /**
         * Wraps fromJson as a function value for code that expects a parser function.
         */
        val CREATOR: (ParsingEnvironment, JSONObject) -> DivShape2 = { env, it ->
            fromJson(env, it)
        }

        fun fromJson(
            env: ParsingEnvironment,
            json: JSONObject,
        ): DivShape2 {
            return ParserRegistry.get().shapeParser().value.resolve(env, json)
        }
    }
}
