/*
 * Describes a rounded rectangle by an optional corner-radius expression and an optional stroke,
 * with resolver-based equivalence, a cached hash and JSON conversion through a shared parser.
 */
package defpackage

import org.json.JSONObject

class RoundedRectangle(
    val cornerRadius: ColorExpression<Long>?,
    val stroke: BorderStyle?
) : JsonSerializable, Hashable {

    fun isEquivalent(other: RoundedRectangle?, resolver: ExpressionResolver, otherResolver: ExpressionResolver): Boolean {
        // Each radius is evaluated with its own resolver, so two null radii match. If this has no
        // stroke, the other must have none too.
        return other != null && this.cornerRadius?.evaluate(resolver) == other.cornerRadius?.evaluate(otherResolver) && (this.stroke?.isEquivalent(other.stroke, resolver, otherResolver) ?: (other.stroke == null))
    }

    private var cachedHashCode: Int? = null

    override fun hash(): Int {
        // The hash is computed once and then reused. It uses cornerRadius.hashCode, not the
        // evaluated value.
        return cachedHashCode ?: run {
            var i = RoundedRectangle::class.hashCode() + (cornerRadius?.hashCode() ?: 0)
            i += stroke?.hash() ?: 0
            cachedHashCode = i;
            i
        }
    }

    override fun hashInJson(): Int {
        return JsonHashing.hash(this)
    }

    override fun toJson(): JSONObject {
        return component().parser.value.serialize(componentKey, this)
    }

    companion object {

        /**
         * CREATOR only forwards to fromJson.
         */
        val CREATOR: (LegacyParsingContext, JSONObject) -> RoundedRectangle = { env, json -> RoundedRectangle.Companion.fromJson(env, json) }

        fun fromJson(env: LegacyParsingContext, json: JSONObject): RoundedRectangle {
            return component().parser.value.deserialize(env, json)
        }
    }
}
