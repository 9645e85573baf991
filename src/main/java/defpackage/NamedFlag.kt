/*
 * Pairs a name with a boolean and hands JSON conversion in both directions to the parser obtained
 * from ParserRegistry. The hash is computed once from the class, name and value, then cached.
 */
package defpackage

import org.json.JSONObject

class NamedFlag(
    val name: String,
    val value: Boolean
) : JsonSerializable, Hashable {
    /**
     * Matches on name and value only; the two resolvers take no part in the comparison.
     */
    fun equalsTo(other: NamedFlag?, resolver: ExpressionResolver, otherResolver: ExpressionResolver): Boolean {
        return other != null &&
                name == other.name &&
                value == other.value
    }

    /**
     * Null until hash() is first called; later calls return this stored value.
     */
    private var hashCache: Int? = null

    override fun hash(): Int {
        return hashCache ?: (NamedFlag::class.hashCode() + name.hashCode() + value.hashCode()).also {
            hashCache = it
        }
    }

    override fun jsonHash(): Int {
        return JsonHashing.jsonHash(this)
    }

    override fun toJson(): JSONObject {
        return ParserRegistry.component().namedFlagParser().value.serialize(ParserRegistry.parsingContext(), this)
    }

    companion object {
        val creator: (LegacyParsingContext, JSONObject) -> NamedFlag = { env, it ->
            fromJson(env, it)
        }

        fun fromJson(env: LegacyParsingContext, json: JSONObject): NamedFlag {
            return ParserRegistry.component().namedFlagParser().value.deserialize(env, json)
        }
    }
}
