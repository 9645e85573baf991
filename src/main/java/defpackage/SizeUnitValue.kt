/*
 * Template value that pairs a size unit field with a field holding a double expression. Resolving
 * and JSON serialising are both passed to a resolver and a serializer taken from ParserRegistry's
 * component.
 */
package defpackage

import org.json.JSONObject

class SizeUnitValue(
    val unit: TemplateField<SizeUnit>,
    val value: TemplateField<Expression<Double>>
) : JsonSerializable, TemplateResolver<ResolvedSizeUnitValue> {

    /**
     * This constructor always throws after filling both fields with null fields, so every call to
     * CREATOR fails instead of returning an instance.
     */
    constructor(
        env: LegacyParsingContext,
        parent: SizeUnitValue? = null,
        topLevel: Boolean = false,
        json: JSONObject
    ) : this(TemplateField.nullField(false), TemplateField.nullField(false)) {
        throw UnsupportedOperationException("Do not use this constructor directly.")
    }

    override fun resolve(env: LegacyParsingContext, data: JSONObject): ResolvedSizeUnitValue {
        return ParserRegistry.component().sizeUnitValueTemplateResolver().value.resolve(env, this, data)
    }

    override fun toJson(): JSONObject {
        return ParserRegistry.component().sizeUnitValueTemplateSerializer().value.serialize(ParserRegistry.parsingContext(), this)
    }

    companion object {
        private val DEFAULT_UNIT = Expression.constant(SizeUnit.DP)

        val CREATOR: TwoArgFunction<LegacyParsingContext, JSONObject, SizeUnitValue> =
            { env, it -> SizeUnitValue(env, json = it) }
    }
}
