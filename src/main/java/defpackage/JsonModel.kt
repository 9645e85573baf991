/*
 * Wraps a TemplateField and delegates both resolving into a DivBase and writing JSON to objects
 * fetched from ParserRegistry on each call.
 */
package defpackage

import org.json.JSONObject

class JsonModel(@JvmField val value: TemplateField) : JSONSerializable,
    TemplateResolver<DivBase> {

    override fun resolve(env: ParsingEnvironment, data: JSONObject): DivBase {
        // Passes this model as the template, together with the environment and the raw data.
        return ParserRegistry.component().jsonTemplateResolver.value.parse(env, this, data)
    }

    public override fun writeToJSON(): JSONObject {
        return ParserRegistry.component().jsonSerializer.value.serialize(ParserRegistry.context(), this)
    }

    /**
     * Every call ends in UnsupportedOperationException; parent and topLevel are never read.
     */
    constructor(
        env: ParsingEnvironment,
        parent: JsonModel? = null,
        topLevel: Boolean = false,
        json: JSONObject
    ) : this(TemplateField.nullField(false)) {
        throw UnsupportedOperationException("Do not use this constructor directly.")
    }

    companion object {

        val CREATOR: Function2<ParsingEnvironment, JSONObject, JsonModel> =
            { env, it ->
                JsonModel(env, json = it) }

    }

}
