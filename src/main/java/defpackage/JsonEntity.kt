/*
 * Wraps a template field and uses resolver and writer objects from ParserRegistry to resolve and
 * serialize it.
 */
package defpackage

import org.json.JSONObject

class JsonEntity(private val value: TemplateField<JsonEntity>) : JsonSerializable,
    TemplateResolver<JsonBackedValue> {

    constructor(
        env: ParsingEnvironment,
        parent: JsonEntity? = null,
        topLevel: Boolean = false,
        json: JSONObject
    ) : this(TemplateField.empty<JsonEntity>(false)) {
        throw UnsupportedOperationException("Do not use this constructor directly.")
    }

    override fun resolve(env: ParsingEnvironment, data: JSONObject): JsonBackedValue {
        // The registry's resolver is cast to JsonEntityParser.Resolver, so any other type fails
        // with ClassCastException.
        return (ParserRegistry.component().jsonEntityResolver().value as JsonEntityParser.Resolver).resolve(env, this, data)
    }

    override fun toJson(): JSONObject {
        // Serialization uses the registry's writer and the shared ParserRegistry context, and
        // needs the same kind of cast.
        return (ParserRegistry.component().jsonEntityWriter().value as JsonEntityParser.Writer).serialize(ParserRegistry.context(), this)
    }

    companion object {
        val creator: (ParsingEnvironment, JSONObject) -> JsonEntity = { env, json ->
            JsonEntity(env, json = json)
        }
    }
}
