/*
 * A template for JsonEntity3 that holds no fields itself. It hands both resolving and JSON writing
 * to objects fetched from the DivParserComponent singleton on each call.
 */
package defpackage

import org.json.JSONObject

class JsonTemplate5() : JsonSerializable, TemplateResolver<JsonEntity3> {

    constructor(
        env: LegacyParsingContext,
        parent: JsonTemplate5? = null,
        topLevel: Boolean = false,
        json: JSONObject
    ) : this() {
        throw UnsupportedOperationException("Do not use this constructor directly.")
    }

    /**
     * Passes this template and the raw data to the shared resolver, so the entity is built there
     * rather than in this class.
     */
    override fun resolve(env: LegacyParsingContext, data: JSONObject): JsonEntity3 {
        return DivParserComponent.instance().jsonEntity3TemplateResolver().value.resolve(env, this, data)
    }

    override fun toJson(): JSONObject {
        return DivParserComponent.instance().jsonEntity3TemplateWriter().value
            .serialize(DivParserComponent.serializationContext(), this)
    }

    companion object {
        val CREATOR: (LegacyParsingContext, JSONObject) -> JsonTemplate5 = { env, it ->
            JsonTemplate5(env, json = it)
        }
    }
}
