/*
 * Template type whose parsing and serialization both go through ParserRegistry components. resolve
 * passes the environment, itself and the data to the registered templateResolver. toJson passes
 * itself, with the registry's environment, to the registered templateSerializer.
 */
package defpackage

import org.json.JSONObject

class JsonTemplate() : JsonSerializable, TemplateResolver<ResolvedTemplate> {

    constructor(
        env: LegacyParsingContext,
        parent: JsonTemplate? = null,
        topLevel: Boolean = false,
        json: JSONObject
    ) : this() {
        throw UnsupportedOperationException("Do not use this constructor directly.")
    }

    override fun resolve(env: LegacyParsingContext, data: JSONObject): ResolvedTemplate =
        ParserRegistry.component().templateResolver.value.resolve(env, this, data)

    override fun toJson(): JSONObject =
        ParserRegistry.component().templateSerializer.value.toJson(ParserRegistry.environment(), this)

    companion object {
        // Factory with the (environment, JSON) signature that calls the secondary constructor.
        val CREATOR: (LegacyParsingContext, JSONObject) -> JsonTemplate =
            { env: LegacyParsingContext, it: JSONObject ->
                JsonTemplate(env = env, json = it)
            }
    }

}
