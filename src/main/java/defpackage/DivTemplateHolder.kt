/*
 * Wraps a template field and hands resolving and JSON serialization to the resolver and serializer
 * held by parsingComponent(). The JSON-taking constructor always throws, and factory calls that
 * constructor.
 */
package defpackage

import org.json.JSONObject

class DivTemplateHold(
    val value: TemplateField
) : JsonSerializable, TemplateResolver<DivPorter2> {

    constructor(
        env: LegacyParsingContext,
        parent: DivTemplateHold? = null,
        topLevel: Boolean = false,
        json: JSONObject
    ) : this(TemplateField.emptyField(false)) {
        // Every call, including the one made by factory, ends in UnsupportedOperationException.
        throw UnsupportedOperationException("Do not use this constructor directly.")
    }

    override fun resolve(
        env: LegacyParsingContext,
        data: JSONObject
    ): DivPorter2 {
        // Passes this holder along with the data, so the resolver reads the template field from
        // it.
        return parsingComponent().templateResolver.value.resolve(env, this, data)
    }

    override fun toJson(): JSONObject {
        return parsingComponent().templateSerializer.value.serialize(serializationContext(), this)
    }

    companion object {
        val factory: (LegacyParsingContext, JSONObject) -> DivTemplateHold = { env, json ->
            DivTemplateHold(env, json = json)
        }
    }
}
