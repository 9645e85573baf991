/*
 * Wraps a template field and hands both resolving against JSON data and serialization to the
 * parser component's resolver and parser.
 */
package defpackage

import org.json.JSONObject

class DataValueModel(
    value: TemplateField
) : JsonSerializable, DTemplateResolver<ParsedValue> {

    @JvmField
    val value: TemplateField = value

    /**
     * Always throws UnsupportedOperationException; delegating to the primary constructor with a
     * null field only meets Kotlin's rule that secondary constructors delegate.
     */
    constructor(env: IDParsingContext, parent: DataValueModel? = null, topLevel: Boolean = false, json: JSONObject) :
            this(TemplateField.nullField(false)) {
        throw UnsupportedOperationException("Do not use this constructor directly.")
    }

    override fun resolve(env: IDParsingContext, data: JSONObject): ParsedValue {
        // Passes this model to the shared resolver, which reads value from it.
        return parserComponent().dataValueTemplateResolver.value.resolve(env, this, data)
    }

    override fun toJSON(): JSONObject {
        return parserComponent().dataValueTemplateParser.value.serialize(parsingContext(), this)
    }

    public companion object {
        /**
         * Factory taking a parsing context and JSON, routed through the secondary constructor.
         */
        val CREATOR: Function2<IDParsingContext, JSONObject, DataValueModel> = { env: IDParsingContext, it: JSONObject ->
            DataValueModel(env = env, json = it)
        }
    }
}
