/*
 * Wraps a TemplateField and hands resolving and JSON serialization to components obtained from
 * ParserRegistry.
 */
package defpackage

import org.json.JSONObject

class TemplateRef(val value: TemplateField) : JsonSerializable, TemplateResolver<ExpressionValue> {

    override fun resolve(env: LegacyParsingContext, data: JSONObject): ExpressionValue =
        ParserRegistry.component().templateRefResolver().value.resolve(env, this, data)

    override fun toJson(): JSONObject = ParserRegistry.component().templateRefParser().value.serialize(ParserRegistry.parsingContext(), this)

    companion object {
        val CREATOR: (LegacyParsingContext, JSONObject) -> TemplateRef = { env, json -> TemplateRef(env, json = json) }
    }

    /**
     * Every call throws after delegating with a null field, including calls made through CREATOR.
     */
    constructor(
        env: LegacyParsingContext, parent: TemplateRef? = null, topLevel: Boolean = false,
        json: JSONObject
    ) : this(
        value = TemplateField.nullField(false)
    ) {
        throw UnsupportedOperationException("Do not use this constructor directly.")
    }
}
