/*
 * Entity with no fields. Both serialization and parsing go through the jsonEntity3Parser from
 * ParserRegistry: toJson uses the registry's parsing context, while fromJson uses the caller's
 * environment.
 */
package defpackage

import org.json.JSONObject

internal class JsonEntity3 : JsonSerializable, Hashable {
    @JvmField
    var cachedHash: Int? = null

    /**
     * Both resolvers are ignored, and any non-null other counts as equivalent.
     */
    fun isEquivalent(other: JsonEntity3?, resolver: ExpressionResolver, otherResolver: ExpressionResolver): Boolean {
        return other != null
    }

    override fun computeHashCode(): Int {
        // There are no fields to hash, so the class hash is used and cached.
        cachedHash?.let { return it }
        val hashCode = JsonEntity3::class.hashCode()
        cachedHash = hashCode
        return hashCode
    }

    override fun toJson(): JSONObject {
        return ParserRegistry.component().jsonEntity3Parser().value.serialize(ParserRegistry.parsingContext(), this)
    }

    companion object {
        /**
         * A single function instance, returned by creator() on every call, that delegates to
         * fromJson.
         */
        private val CREATOR: (ParsingEnvironment, JSONObject) -> JsonEntity3 = { env, it ->
            fromJson(env, it)
        }

        fun creator(): (ParsingEnvironment, JSONObject) -> JsonEntity3 {
            return CREATOR
        }

        fun fromJson(env: ParsingEnvironment, json: JSONObject): JsonEntity3 {
            return ParserRegistry.component().jsonEntity3Parser().value.deserialize(env, json)
        }
    }
}
