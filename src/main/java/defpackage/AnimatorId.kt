/*
 * Wraps an animator identifier string. Instances are compared and hashed by that string, and JSON
 * conversion in both directions goes through the parser component's animator id parser.
 */
package defpackage

import org.json.JSONObject

class AnimatorId(
    @JvmField val animatorId: String,
) : JsonSerializable, Hashable {
    private var hashCache: Int? = null

    /**
     * A null other gives false; otherwise the result depends only on the two id strings.
     */
    fun isEqualTo(other: AnimatorId?, resolver: ExpressionResolver, otherResolver: ExpressionResolver): Boolean {
        if (other == null) {
            return false
        }
        return this.animatorId == other.animatorId
    }

    override fun hash(): Int {
        // The hash is computed on first call and cached, which stays valid because the id is
        // immutable.
        hashCache?.let { return it }
        val result = AnimatorId::class.hashCode() + animatorId.hashCode()
        hashCache = result
        return result
    }

    override fun toJson(): JSONObject {
        return parserComponent().animatorIdParser.value.serialize(parsingContext(), this)
    }

    companion object {
        val CREATOR: Function2<ParsingEnvironment, JSONObject, AnimatorId> =
            { env, it -> fromJson(env, it) }

        fun fromJson(env: ParsingEnvironment, json: JSONObject): AnimatorId {
            return parserComponent().animatorIdParser.value.deserialize(env, json)
        }
    }
}
