/*
 * Holds three template fields and hands resolving and JSON output to a resolver and a serializer,
 * which it fetches from the shared parser registry on every call. The JSON-taking constructor
 * always throws, so the factory returned by creator() throws whenever it is invoked, and working
 * instances come only from the primary constructor.
 */
package defpackage

import org.json.JSONObject

class VariableTemplate3 (
    @JvmField val index: TemplateField,
    @JvmField val value: TemplateField,
    @JvmField val variableName: TemplateField
) : JsonSerializable, TemplateResolver<VariableBinding2> {
    override fun resolve(env: LegacyParsingContext, data: JSONObject): VariableBinding2 {
        return ParserRegistry.parserComponent().variableTemplateResolver().value.resolve(env, this, data)
    }

    override fun toJson(): JSONObject {
        return ParserRegistry.parserComponent().variableTemplateSerializer().value.serialize(ParserRegistry.parsingContext(), this)
    }

    /**
     * The null fields only satisfy the delegation to the primary constructor. The throw that
     * follows ensures that no object built this way is returned to a caller.
     */
    constructor(
        env: LegacyParsingContext,
        parent: VariableTemplate3? = null,
        topLevel: Boolean = false,
        json: JSONObject
    ) : this(
        TemplateField.nullField(false),
        TemplateField.nullField(false),
        TemplateField.nullField(false)
    ) {
        throw UnsupportedOperationException("Do not use this constructor directly.")
    }

    companion object {
        private val CREATOR = { env: LegacyParsingContext, it: JSONObject -> VariableTemplate3(env, json = it) }

        fun creator(): (LegacyParsingContext, JSONObject) -> VariableTemplate3 = CREATOR
    }
}
