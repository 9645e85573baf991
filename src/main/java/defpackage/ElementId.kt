/*
 * Wraps a string expression as an element identifier that can be compared, hashed and converted to
 * and from JSON. Serialization in both directions goes through the element-id parser held by
 * ParserRegistry.
 */
package defpackage

import org.json.JSONObject

class ElementId(@JvmField val elementId: Expression<String>) : JSONSerializable, Hashable {

    /**
     * Evaluates each side with its own resolver and compares the resulting strings, so a null
     * other is never the same.
     */
    fun isSameAs(other: ElementId?, resolver: ExpressionResolver,
                 otherResolver: ExpressionResolver): Boolean {

        return if (other == null) {
            false
        } else {
            elementId.evaluate(resolver) == other.elementId.evaluate(otherResolver)
        }
    }

    // Cached result of hash()
    @JvmField
    var hash: Int? = null
    override fun hash(): Int {
        hash?.let {  return it }
        // The first call computes and stores this sum, and later calls return the stored value.
        val result = ElementId::class.hashCode() + elementId.hashCode()
        hash = result
        return result
    }

    override fun toJson(): JSONObject {
        return ParserRegistry
            .instance()
            .elementIdParser()
            .value
            .serialize(ParserRegistry.parsingContext(), this)
    }

    companion object {

        /**
         * Built once, so creator() returns the same function instance on every call.
         */
        private val creatorLambda: (ParsingEnvironment, JSONObject) -> ElementId = { env, it -> fromJson(env, it) }

        fun creator(): (ParsingEnvironment, JSONObject) -> ElementId = creatorLambda

        fun fromJson(env: ParsingEnvironment, json: JSONObject): ElementId {
            return ParserRegistry
                .instance()
                .elementIdParser()
                .value
                .deserialize(env, json)
        }

    }
}
