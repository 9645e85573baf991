/*
 * Holds a template with a single number field. Resolving and serializing go to the number resolver
 * and serializer on ParserRegistry.component. The JSON constructor always throws, so CREATOR
 * throws on every call, and instances come only from the primary constructor.
 */
package defpackage

import org.json.JSONObject

class JsonTemplateValue(
    val value: TemplateField<NumberExpression>
) : JsonSerializable, TemplateResolver<NumberExpression> {

    internal constructor(
        env: LegacyParsingContext,
        parent: JsonTemplateValue? = null, topLevel: Boolean = false, json: JSONObject
    ) : this(TemplateField.none(false)) {
        throw UnsupportedOperationException("Do not use this constructor directly.")
    }

    override fun resolve(env: LegacyParsingContext, data: JSONObject): NumberExpression =
        ParserRegistry.component.numberResolver.value.resolve(env, this, data)

    override fun toJson(): JSONObject =
        ParserRegistry.component.numberSerializer.value.serialize(ParserRegistry.context(), this)

    companion object {
        val CREATOR = { env: LegacyParsingContext, it: JSONObject ->
            JsonTemplateValue(env, json = it)
        }
    }
}
