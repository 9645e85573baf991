/*
 * Holds a property's name and type as template fields. Resolving them to a NamedTypeValue and
 * writing them to JSON are both delegated to shared components from DivParserComponent.
 */
package defpackage

import org.json.JSONObject

public class Property2(
    @JvmField val name: TemplateField<String>,
    @JvmField val type: TemplateField<String>
) : JsonSerializable, TemplateResolver<NamedTypeValue> {

    /**
     * This JSON-taking constructor always throws after passing empty fields, so working instances
     * come only from the primary constructor.
     */
    constructor(
        env: ParsingEnvironment,
        parent: Property2? = null,
        topLevel: Boolean = false,
        json: JSONObject
    ) : this(TemplateField.empty(false), TemplateField.empty(false)) {
        throw UnsupportedOperationException("Do not use this constructor directly.")
    }

    override fun resolve(env: ParsingEnvironment, data: JSONObject): NamedTypeValue {
        return DivParserComponent.parsers().property2TemplateResolver().value.resolve(env, this, data)
    }

    override fun writeToJSON(): JSONObject {
        return DivParserComponent.parsers().property2Parser().value.writeToJSON(DivParserComponent.parsingContext(), this)
    }

    companion object {

        val CREATOR: Function2<ParsingEnvironment, JSONObject, Property2> = { env, it -> Property2(env = env, json = it) }
    }
}
