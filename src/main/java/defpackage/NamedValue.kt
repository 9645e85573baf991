/*
 * A name and number pair that can be compared, hashed and converted to and from JSON. The
 * resolver-taking equals ignores both resolvers and matches on name and value only. Serializing
 * and parsing both go through the namedValueJsonParser from ParserRegistry, and CREATOR exposes
 * fromJson as a function value.
 */
package defpackage

import org.json.JSONObject

class NamedValue(
    val name: String,
    val value: Double
) : JsonSerializable, Hashable {

    private var cachedHash: Int? = null

    fun equals(other: NamedValue?, resolver: ExpressionResolver, otherResolver: ExpressionResolver): Boolean {
        return if (other == null) {
            false
        } else {
            name == other.name && value == other.value
        }
    }

    override fun hash(): Int {
        // Computed on first call as the class hash plus the name and value hashes, then reused;
        // both fields are val, so the cached value stays valid.
        return cachedHash ?: (NamedValue::class.hashCode() + name.hashCode() + value.hashCode()).also {
            cachedHash = it
        }
    }

    override fun serialize(): JSONObject {
        return ParserRegistry.component().namedValueJsonParser.value.serialize(ParserRegistry.context(), this)
    }

    companion object {
        fun fromJson(env: ParsingEnvironment, json: JSONObject): NamedValue {
            return ParserRegistry.component().namedValueJsonParser.value.deserialize(env, json)
        }

        val CREATOR: (ParsingEnvironment, JSONObject) -> NamedValue =
            { env: ParsingEnvironment, json: JSONObject ->
                fromJson(env, json)
            }
    }
}
