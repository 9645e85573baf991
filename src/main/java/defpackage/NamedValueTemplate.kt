/*
 * Holds a name and a value as template fields and hands both jobs to parser objects from
 * parserComponent, passing itself along. resolve builds a NamedValue from env and data, while
 * toJson serializes the template using parsingContext.
 */
package defpackage

import org.json.JSONObject

class NamedValueTemplate(
    @JvmField
    val name: TemplateField<String>,
    @JvmField
    val value: TemplateField<String>
) : JSONSerializable, TemplateResolver<NamedValue> {

    // Direct parsing is not supported; instances come from the primary constructor.
    constructor(
        env: ParsingEnvironment,
        parent: NamedValueTemplate? = null,
        topLevel: Boolean = false,
        json: JSONObject
    ) : this(TemplateField.nullField(false), TemplateField.nullField(false)) {
        throw UnsupportedOperationException("Do not use this constructor directly.")
    }

    override fun resolve(env: ParsingEnvironment, data: JSONObject): NamedValue {
        return parserComponent.namedValueTemplateResolver.value.resolve(env, this, data)
    }

    override fun toJson(): JSONObject {
        return parserComponent.namedValueTemplateParser.value.serialize(parsingContext, this)
    }

    companion object {
        /**
         * CREATOR calls the JSON constructor, so every call ends in its
         * UnsupportedOperationException and no template is returned.
         */
        @JvmStatic
        val CREATOR: (ParsingEnvironment, JSONObject) -> NamedValueTemplate =
            { env, json -> NamedValueTemplate(env, json = json) }
    }
}
