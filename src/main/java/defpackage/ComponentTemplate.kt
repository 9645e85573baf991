/*
 * Holds a component template's id and params as TemplateFields. Resolving and JSON serialization
 * go to a resolver and a parser taken from ParserRegistry.
 */
package defpackage

import org.json.JSONObject

class ComponentTemplate : JsonSerializable, JsonTemplate<JsonRecord> {

    /**
     * This parsing-style constructor always throws; instances are built only through the two-field
     * constructor.
     */
    constructor(
        env: ParsingEnvironment,
        parent: ComponentTemplate? = null,
        topLevel: Boolean = false,
        json: JSONObject
    ) : this(TemplateField.nullField(false), TemplateField.nullField(false)) {
        throw UnsupportedOperationException("Do not use this constructor directly.")
    }

    companion object {
        val CREATOR: Function2<ParsingEnvironment, JSONObject, ComponentTemplate> = { env, it ->
            ComponentTemplate(env, null, false, it)
        }
    }

    val id: TemplateField<String>

    val params: TemplateField<JsonRecord>

    /**
     * Passes this template, the environment and the data to the registry's component resolver.
     */
    override fun resolve(env: ParsingEnvironment, data: JSONObject): JsonRecord {
        return ParserRegistry.component.componentTemplateResolver.value.resolve(env, this, data)
    }

    override fun toJson(): JSONObject {
        return ParserRegistry.component.componentTemplateParser.value.serialize(ParserRegistry.context, this)
    }

    constructor(id: TemplateField<String>, params: TemplateField<JsonRecord>) {
        this.id = id
        this.params = params
    }
}
