/*
 * Wraps a boolean expression as a serializable, hashable value: equality compares evaluated
 * results, the hash is computed once and cached, and JSON conversion in both directions goes
 * through the shared boolean template in ParserRegistry.
 */
package defpackage

import org.json.JSONObject

class BooleanValue(val value: Expression<Boolean>) : JsonSerializable, Hashable {

    /**
     * Each side is evaluated with its own resolver, so two different expressions that yield the
     * same boolean count as equal; a null other is never equal.
     */
    fun isEqualTo(other: BooleanValue?, resolver: ExpressionResolver, otherResolver: ExpressionResolver): Boolean {
        if (other == null) return false
        return this.value.evaluate(resolver) == other.value.evaluate(otherResolver)
    }

    private var cachedHash: Int? = null

    override fun hash(): Int {
        val cached = cachedHash
        if (cached != null) {
            return cached
        } else {
            val result = BooleanValue::class.hashCode() + value.hashCode()
            cachedHash = result
            return result
        }
    }

    override fun computeHash(): Int {
        return JsonHashing.hash(this)
    }

    override fun toJson(): JSONObject {
        return ParserRegistry.templates.booleanTemplates.value.serialize(ParserRegistry.context, this)
    }

    companion object {

        val CREATOR: (ParsingEnvironment, JSONObject) -> BooleanValue = { env, it -> BooleanValue.fromJson(env, it) }

        fun fromJson(env: ParsingEnvironment, json: JSONObject): BooleanValue {
            return ParserRegistry.templates.booleanTemplates.value.resolve(env, json)
        }
    }
}
