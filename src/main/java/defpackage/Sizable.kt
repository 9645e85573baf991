/*
 * Sizable holds no data of its own. JSON conversion in both directions goes through the registry's
 * sizable parser, and its hash comes from the class object and is cached after the first call.
 */
package defpackage

import org.json.JSONObject

class Sizable : JsonSerializable, Hashable {

    override fun hash(): Int {
        val hashCode = cachedHash
        // Every instance gets the same hash, because it comes from the class and not from instance
        // state.
        return hashCode ?: Sizable::class.hashCode().also { cachedHash = it }
    }

    private var cachedHash: Int? = null

    /**
     * Any non-null other matches; both resolvers are ignored.
     */
    fun matches(
        other: Sizable?, resolver: ExpressionResolver, otherResolver: ExpressionResolver
    ): Boolean = other != null

    override fun toJson(): JSONObject =
        ParserRegistry.component().sizableJsonEntityParser.value.serialize(ParserRegistry.parsingContext(), this)

    companion object {
        fun fromJson(env: LegacyParsingContext, json: JSONObject): Sizable =
            ParserRegistry.component().sizableJsonEntityParser.value.deserialize(env, json)

        val CREATOR: (LegacyParsingContext, JSONObject) -> Sizable = { env, json ->
            fromJson(env, json)
        }
    }
}
