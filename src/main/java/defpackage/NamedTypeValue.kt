/*
 * Holds a name paired with a ValueType, converted to and from JSON through the registry's
 * named-type-value parser.
 */
package defpackage

import org.json.JSONObject

class NamedTypeValue internal constructor(
    @JvmField val name: String,
    @JvmField val type: ValueType,
) : Hashable, JsonSerializable {

    companion object {
        val CREATOR: Function2<ParsingEnvironment, JSONObject, NamedTypeValue> = { env, it ->
            fromJson(env, it)
        }

        fun fromJson(env: ParsingEnvironment, json: JSONObject): NamedTypeValue =
            ParserRegistry.component().namedTypeValueParser().value.fromJson(env, json)
    }


    /**
     * Filled on the first cachedHashCode call and reused after that.
     */
    private var hash: Int? = null

    override fun computeHashCode(): Int = JsonHashing.computeHash(this)


    /**
     * Compares only name and type; both resolvers are ignored.
     */
    fun matches(other: NamedTypeValue?, resolver: ExpressionResolver, otherResolver: ExpressionResolver) =
        other != null && name == other.name && type == other.type

    override fun cachedHashCode(): Int {
        hash?.let { return it }

        // Sum of the class, name and type hash codes, so instances with equal name and type get
        // the same value.
        val currentHash = NamedTypeValue::class.hashCode() + name.hashCode() + type.hashCode()
        hash = currentHash
        return currentHash
    }

    override fun toJson(): JSONObject =
        ParserRegistry.component().namedTypeValueParser().value.toJson(ParserRegistry.context(), this)
}
