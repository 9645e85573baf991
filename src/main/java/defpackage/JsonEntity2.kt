/*
 * Serializes and resolves a JSON entity by handing itself to parser objects obtained from
 * ParserRegistry.
 */
package defpackage

import org.json.JSONObject

class JsonEntity2() : JsonSerializable, TemplateResolver<JsonEntity2Result> {
    companion object {
        val CREATOR: (LegacyParsingContext, JSONObject) -> JsonEntity2 =
            { env, json ->
                JsonEntity2(env, json = json)
            }
    }

    /**
     * Always throws UnsupportedOperationException, whatever arguments are passed; usable instances
     * come only from the no-argument constructor.
     */
    constructor(
        env: LegacyParsingContext,
        parent: JsonEntity2? = null,
        topLevel: Boolean = false,
        json: JSONObject
    ) : this() {
        throw UnsupportedOperationException("Do not use this constructor directly.")
    }

    /**
     * Passes itself and the raw JSON to the registry's resolver to produce a JsonEntity2Result.
     */
    override fun resolve(env: LegacyParsingContext, data: JSONObject): JsonEntity2Result {
        return ParserRegistry.parserSet().json.value.resolve(env, this, data)
    }

    override fun toJson(): JSONObject {
        return ParserRegistry.parserSet()
            .jsonEntity2Plain.value
            .toJson(ParserRegistry.env(), this)
    }
}
