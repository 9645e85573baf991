/*
 * Holds an id and optional JSON params. Parsing and encoding are delegated to the shared
 * jsonMappers reached through instance().
 */
package defpackage

import org.json.JSONObject

class JsonRecord(
    @JvmField val id: String,
    @JvmField val params: JSONObject?
) : JsonSerializable, Hashable {
    /**
     * Filled on the first hash() call and returned on every later call.
     */
    private var cachedHash: Int? = null

    fun isEqualTo(
        other: JsonRecord?,
        resolver: ExpressionResolver,
        otherResolver: ExpressionResolver
    ): Boolean {
        // Both resolvers are unused. Equality is decided by id and params alone.
        if (other == null) {
            return false
        }

        return id == other.id && params == other.params
    }

    override fun hash(): Int {
        cachedHash?.let { return it }

        // Sums the class, id and params hashes, with null params counting as 0.
        val hash =
            JsonRecord::class.hashCode() + id.hashCode() + (params?.hashCode() ?: 0)

        cachedHash = hash

        return hash
    }

    override fun jsonHash(): Int = JsonHashing.hash(this)

    override fun toJson(): JSONObject = instance().jsonMappers().value.encode(mapperKey(), this)

    companion object {
        val creator: TwoArgFunction<ParsingEnvironment, JSONObject, JsonRecord> =
            TwoArgFunction { env, json ->
                parse(env, json)
            }

        fun parse(env: ParsingEnvironment, json: JSONObject): JsonRecord =
            instance().jsonMappers().value.parseRecord(env, json)
    }
}
