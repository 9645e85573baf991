/*
 * Wraps one Long expression, compares instances by their evaluated values, and hands JSON reading
 * and writing to the registry's current parsers.
 */
package defpackage

import org.json.JSONObject

class CachedValue(
    val value: ColorExpression<Long>,
) : JsonSerializable, Hashable {
    private var cachedHash: Int? = null

    /**
     * Each side is evaluated with its own resolver, so equal results under different resolvers
     * count as equal; a null other is never equal.
     */
    fun isEqualTo(other: CachedValue?, resolver: ExpressionResolver, otherResolver: ExpressionResolver): Boolean =
        other != null &&
            value.evaluate(resolver) == other.value.evaluate(otherResolver)

    /**
     * The hash is computed on the first call and stored, so later calls reuse it.
     */
    override fun hash(): Int =
        cachedHash
            ?: (CachedValue::class.hashCode() + value.hashCode()).also { cachedHash = it }

    override fun toJson(): JSONObject =
        ParserRegistry.current().parsers().value.serialize(
            writeContext = ParserRegistry.writeContext(),
            value = this
        )

    companion object {
        val CREATOR: (LegacyParsingContext, JSONObject) -> CachedValue =
            { env, json -> fromJson(env, json) }

        fun fromJson(env: LegacyParsingContext, json: JSONObject): CachedValue =
            ParserRegistry.current().parsers().value.parseCachedValue(env, json)
    }
}
