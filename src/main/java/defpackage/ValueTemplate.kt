/*
 * Wraps one template field and passes both resolving into a numeric value and JSON serialization
 * to handlers fetched from the parser registry.
 */
package defpackage

import org.json.JSONObject

class ValueTemplate(
    @JvmField val value: TemplateField,
) : JsonSerializable, TemplateResolver<NumericValue> {

    /**
     * Building from JSON always throws; CREATOR calls this constructor, so calling CREATOR throws
     * too.
     */
    constructor(
        env: ParsingEnvironment,
        parent: ValueTemplate?=null,
        topLevel: Boolean=false,
        json: JSONObject
    ) : this(TemplateField.empty(false)) {
        throw UnsupportedOperationException("Do not use this constructor directly.")
    }

    companion object {
        val CREATOR: Function2<ParsingEnvironment, JSONObject, ValueTemplate> = {
            env: ParsingEnvironment, it: JSONObject ->
                ValueTemplate(env, json = it)
        }
    }

    override fun resolve(
        env: ParsingEnvironment,
        data: JSONObject
    ) : NumericValue {
        return ParserRegistry.instance().valueTemplateResolver().value.resolve(env, this, data)
    }

    override fun toJson() : JSONObject {
        return ParserRegistry.instance().valueTemplateSerializer().value.serialize(ParserRegistry.context(), this)
    }
}
