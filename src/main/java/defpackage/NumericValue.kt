/*
 * Wraps one numeric expression. Equality, hashing and JSON conversion each work on that
 * expression, and the registry's number value parser does both parsing and output.
 */
package defpackage

import org.json.JSONObject

class NumericValue(
    @JvmField val value: ColorExpression<Number>,
) : JsonSerializable, Hashable {
    private var cachedHash: Int? = null

    /**
     * Each side is evaluated with its own resolver and compared as Double, so a Long 2 and a
     * Double 2.0 are equal; a null other always gives false.
     */
    fun valueEquals(other: NumericValue?, resolver: ExpressionResolver, otherResolver: ExpressionResolver): Boolean = other != null && value.evaluate(resolver).toDouble() == other.value.evaluate(otherResolver).toDouble()

    /**
     * Computed on first call from the class hash plus the expression hash, then cached for later
     * calls.
     */
    override fun hash(): Int = cachedHash ?: run {
        val new = NumericValue::class.hashCode() +
            value.hashCode()
        cachedHash = new
        new
    }

    /**
     * The JsonHashing helper computes this value from the whole object.
     */
    override fun jsonHash(): Int = JsonHashing.hash(this)

    override fun toJson(): JSONObject =
        ParserRegistry.get().numberValueParser().value.toJson(ParserRegistry.serializer(), this)

    companion object {
        val PARSER: (LegacyParsingContext, JSONObject) -> NumericValue = { env, it -> fromJson(env, it) }

        // The registry's number value parser builds the instance from the JSON.
        fun fromJson(env: LegacyParsingContext, json: JSONObject): NumericValue = ParserRegistry.get()
            .numberValueParser().value.parse(env, json)
    }
}
