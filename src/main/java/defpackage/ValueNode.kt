/*
 * Wraps either a size value or a model value, so both can be compared, hashed and serialized as
 * one JSON type. Comparison and hashing delegate to the wrapped value. JSON reading and writing go
 * through the registry's value-node parser.
 */
package defpackage

import org.json.JSONObject

sealed class ValueNode : JsonSerializable, Hashable {
    
    class SizeNode(val value: Sizable) : ValueNode()
    class ModelNode(val value: JsonModel3) : ValueNode()

    // Hashes are computed once and then cached
    private var hashCache: Int? = null
    private var stableHashCache: Int? = null

    fun isSame(
        other: ValueNode?,
        resolver: ExpressionResolver,
        otherResolver: ExpressionResolver
    ): Boolean {
        if (other == null) return false

        // A node of the other kind unwraps to the wrong type, so the safe cast passes null to the
        // wrapped value's isSame.
        return when (this) {
            is ModelNode -> value.isSame(other.unwrap() as? JsonModel3, resolver, otherResolver)
            is SizeNode -> value.isSame(other.unwrap() as? Sizable, resolver, otherResolver)
        }
    }

    fun unwrap(): Any = when (this) {
        is ModelNode -> value
        is SizeNode -> value
    }

    override fun contentHash(): Int {
        // Adding the subclass's class hash means that, for example, a size node and a model node
        // whose inner hashes are both 5 end up with different totals unless the two class hashes
        // coincide.
        return hashCache ?: (this::class.hashCode() + when (this) {
            is ModelNode -> value.contentHash()
            is SizeNode -> value.contentHash()
        }).also { hashCache = it }
    }

    override fun stableHash(): Int {
        return stableHashCache ?: (this::class.hashCode() + when (this) {
            is ModelNode -> value.stableHash()
            is SizeNode -> value.stableHash()
        }).also { stableHashCache = it }
    }

    override fun toJson(): JSONObject {
        return ParserRegistry.get().valueNodeJsonParser().value.serialize(ParserRegistry.serializer(), this)
    }

    companion object {
        /**
         * Function reference for callers that take a constructor from a context and a JSON object.
         */
        val CREATOR: (LegacyParsingContext, JSONObject) -> ValueNode = { env, it -> fromJson(env, it) }

        fun fromJson(env: LegacyParsingContext, json: JSONObject): ValueNode {
            return ParserRegistry.get().valueNodeJsonParser().value.parse(env, json)
        }
    }
}
