/*
 * Holds name and value template fields. Resolving and JSON output are handed to objects fetched
 * from ParserRegistry.component().
 */
package defpackage

import org.json.JSONObject

class NameValueTemplate(
    val name: TemplateField<String>,
    val value: TemplateField<String>
) : JsonSerializable, TemplateResolver<NameValue> {

    constructor(
        env: LegacyParsingContext,
        parent: NameValueTemplate? = null,
        topLevel: Boolean = false,
        json: JSONObject
    ) : this(TemplateField.nullField(false), TemplateField.nullField(false)) {
        // This constructor always throws, and CREATOR calls it.
        throw UnsupportedOperationException("Do not use this constructor directly.")
    }

    /**
     * The resolver gets this template, so it reads the name and value fields.
     */
    override fun resolve(env: LegacyParsingContext, data: JSONObject) : NameValue {
        return ParserRegistry.component()
            .nameValueTemplateResolver()
            .value
            .resolve(env, this, data)
    }
    /**
     * The serializer uses ParserRegistry's parsing context, not one from the caller.
     */
    override fun toJson() : JSONObject {
        return ParserRegistry.component()
            .nameValueTemplateSerializer()
            .value
            .serialize(ParserRegistry.parsingContext(), this)
    }
    companion object {
        val CREATOR: (LegacyParsingContext, JSONObject) -> NameValueTemplate =
            { env, it -> NameValueTemplate(env, json = it) }
    }
}
