/*
 * Wraps a color expression as a value that can be serialized and hashed. Equality evaluates both
 * expressions, each with its own resolver. hash() depends on the expression object and is cached
 * after its first use. JSON conversion in both directions goes through a parser from the registry.
 */
package defpackage

import org.json.JSONObject

class ParsedValue(
    value: ColorExpression
) : JsonSerializable, Hashable {

    @JvmField
    val expression: ColorExpression = value

    /**
     * Values with different expressions still match if they evaluate to the same result; a null
     * other never matches.
     */
    fun isEqualTo(other: ParsedValue?, resolver: ExpressionResolver, otherResolver: ExpressionResolver) = if (other == null) {
        false
    } else {
        expression.evaluate(resolver) == other.expression.evaluate(otherResolver)
    }

    @JvmField
    var cachedHash: Int? = null

    override fun hash(): Int {
        // The cache is never cleared; this is consistent because the expression field is
        // read-only.
        cachedHash?.let { return it }
        val result = ParsedValue::class.hashCode() + expression.hashCode()
        cachedHash = result
        return result
    }

    override fun contentHash(): Int = JsonHashing.computeContentHash(this)

    /**
     * Casts the registry's parser to EntityParser, so any other parser type makes this throw
     * ClassCastException.
     */
    override fun toJson(): JSONObject = (ParserRegistry.component().parsedValueParser().value as ParsedValueJsonParser.EntityParser).serialize(ParserRegistry.parsingContext(), this)

    companion object {
        /**
         * Creates an instance from a parsing context and its JSON representation.
         */
        val creator: (LegacyParsingContext, JSONObject) -> ParsedValue = ::fromJson

        /**
         * Parses an instance from JSON.
         */
        fun fromJson(env: LegacyParsingContext, json: JSONObject): ParsedValue = (ParserRegistry.component().parsedValueParser().value as ParsedValueJsonParser.EntityParser).deserialize(env, json)
    }
}
