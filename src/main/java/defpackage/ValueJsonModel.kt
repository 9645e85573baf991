/*
 * JSON template model wrapping one value field; resolving and serializing both delegate to the
 * shared parsing component's resolver and serializer.
 */
package defpackage

import org.json.JSONObject

class ValueJsonModel(
    @JvmField val value: TemplateField<Vector<CachedValue?>>
) : JsonSerializable, TemplateResolver<ValueModel> {
    constructor(
        env: ParsingEnvironment,
        parent: ValueJsonModel? = null,
        topLevel: Boolean = false,
        json: JSONObject
    ) : this(
        value = TemplateField.create(false),
        ) {
            // Delegation first builds an empty template field, then this line always throws, so no
            // instance comes from this constructor.
            throw UnsupportedOperationException("Do not use this constructor directly.")
    }

    override fun resolve(env: ParsingEnvironment, data: JSONObject): ValueModel {
        return parsingComponent.valueResolver.value.parse(env, this, data)
    }

    override fun toJson(): JSONObject {
        return parsingComponent.valueSerializer.value.serialize(parsingContext, this)
    }

    companion object {
        val creator: (env: ParsingEnvironment, it: JSONObject) -> ValueJsonModel = { env, it ->
            ValueJsonModel(env, json = it)
        }
    }
}
