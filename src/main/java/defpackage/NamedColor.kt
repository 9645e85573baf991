/*
 * Holds a color value under a name and supports equality checks, a cached hash and JSON
 * conversion. Serializing and deserializing both go through namedColorJsonParser from
 * parserComponent, and the companion creator wraps fromJson as a function value.
 */
package defpackage

import org.json.JSONObject

public class NamedColor(
    public val name: String,
    public val value: Int,
) : JsonSerializable, Hashable {

    /**
     * Compares only name and value, and never reads either resolver.
     */
    public fun isEqualTo(other: NamedColor?, resolver: ExpressionResolver, otherResolver: ExpressionResolver): Boolean {
        return when {
            other == null -> false
            else -> name == other.name && value == other.value
        }
    }

    /**
     * Stays null until hash() first runs; name and value are read-only, so the stored sum stays
     * valid.
     */
    private var cachedHash: Int? = null

    override fun hash(): Int {
        cachedHash?.let {
            return it
        }
        val result = NamedColor::class.hashCode() +
            name.hashCode() +
            value
        cachedHash = result
        return result
    }

    override fun jsonHash(): Int = JsonHashing.hash(this)

    override fun toJson(): JSONObject {
        return parserComponent.namedColorJsonParser.value.serialize(parsingContext, this)
    }

    public companion object {

        public val creator: (ParsingEnvironment, JSONObject) -> NamedColor = { env, it -> fromJson(env, it) }

        public fun fromJson(env: ParsingEnvironment, json: JSONObject): NamedColor {
            return parserComponent.namedColorJsonParser.value.deserialize(env, json)
        }
    }
}
