/*
 * Wraps a numeric expression as a value that can be serialized and hashed. JSON reading and
 * writing go through the number value parser obtained from ParserRegistry. Equality is checked by
 * evaluating each side's expression with its own resolver.
 */
package defpackage

import org.json.JSONObject

class NumberValue2(
    val value: Expression<Double>,
) : JsonSerializable, Hashable {
    private var _hash: Int? = null

    fun isEqualTo(
        other: NumberValue2?,
        resolver: ExpressionResolver,
        otherResolver: ExpressionResolver,
    ): Boolean {
        if (other == null) {
            return false
        }
        // Two values are equal when both expressions evaluate to the same double, even if the
        // expression objects differ.
        return value.evaluate(resolver).toDouble() == other
            .value
            .evaluate(otherResolver)
            .toDouble()
    }

    // Computed once and cached in _hash.
    override fun hash(): Int {
        _hash?.let {
            return it
        }
        // The hash adds the class hash to the expression object's hash, not to its evaluated
        // result, so it can disagree with isEqualTo.
        _hash = NumberValue2::class.hashCode() + value.hashCode()
        return _hash ?: 0
    }

    override fun propertiesHash(): Int = HashableDefaults.propertiesHash(this)

    override fun writeToJSON(): JSONObject =
        (ParserRegistry.parsers().numberValueParser().value as NumberValueTemplate.Parser)
            .serialize(ParserRegistry.parsingContext(), this)

    companion object {
        val parser: (ParsingEnvironment, JSONObject) -> NumberValue2 =
            NumberValue2.Companion::fromJson

        fun fromJson(
            env: ParsingEnvironment,
            json: JSONObject,
        ): NumberValue2 =
            (ParserRegistry.parsers().numberValueParser().value as NumberValueTemplate.Parser)
                .deserialize(env, json)
    }
}
