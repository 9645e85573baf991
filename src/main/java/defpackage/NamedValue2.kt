/*
 * Holds a pair of name and value strings. It converts to and from JSON through the registry's
 * named-value parser and compares and hashes by both strings.
 */
package defpackage

import org.json.JSONObject

/**
 * Named value.
 */
class NamedValue2(

    /**
     * Value name.
     */
    val name: String,

    /**
     * Value string.
     */
    val value: String

) : JsonSerializable, Hashable {

    override fun jsonHash(): Int = JsonHashing.hash(this)

    override fun toJson(): JSONObject {
        return ParserRegistry.component().namedValueParser().value.serialize(ParserRegistry.context(), this)
    }

    /**
     * Returns true if this instance is considered the same as [other].
     */
    fun isSameAs(other: NamedValue2?, resolver: ExpressionResolver, otherResolver: ExpressionResolver): Boolean {
        // A null never matches; otherwise name and value must both be equal.
        return if (other == null) {
            false
        } else name == other.name && value == other.value
    }

    private var cachedHash: Int? = null

    override fun hash(): Int {
        // The hash is computed once and reused; name and value are vals, so the cached value stays
        // valid.
        cachedHash?.let { return it }
        val hash = NamedValue2::class.hashCode() + name.hashCode() + value.hashCode()
        cachedHash = hash
        return hash
    }

    companion object {

        /**
         * Function form of fromJson, for callers that take a parser as a value.
         */
        val FROM_JSON: (ParsingEnvironment, JSONObject) -> NamedValue2 = { env, it ->
            fromJson(env, it)
        }

        /**
         * Deserializes [json].
         */
        fun fromJson(env: ParsingEnvironment, json: JSONObject): NamedValue2 {
            return ParserRegistry.component().namedValueParser().value.deserialize(env, json)
        }
    }
}
