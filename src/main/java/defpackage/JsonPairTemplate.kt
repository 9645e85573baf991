/*
 * Holds a pair template made of two number fields, x and y. Resolving and serializing go to the
 * pair resolver and serializer on ParserRegistry.component, reached through .value on every call.
 * The JSON constructor always throws, so CREATOR, which calls it, throws too, and instances come
 * only from the primary constructor.
 */
package defpackage

import org.json.JSONObject

class JsonPairTemplate(
    val x: TemplateField<NumberExpression>,
    val y: TemplateField<NumberExpression>
) : JsonSerializable, TemplateResolver<PairExpression> {

    internal constructor(
        env: LegacyParsingContext,
        parent: JsonPairTemplate? = null, topLevel: Boolean = false, json: JSONObject
    ) : this(TemplateField.none(false), TemplateField.none(false)) {
        throw UnsupportedOperationException("Do not use this constructor directly.")
    }

    override fun resolve(env: LegacyParsingContext, data: JSONObject): PairExpression =
        ParserRegistry.component.pairResolver.value.resolve(env, this, data)

    override fun toJson(): JSONObject =
        ParserRegistry.component.pairSerializer.value.serialize(ParserRegistry.context(), this)

    companion object {
        // Any call throws UnsupportedOperationException, because the constructor it invokes always
        // throws.
        val CREATOR: Function2<LegacyParsingContext, JSONObject, JsonPairTemplate?> = { env, it ->
            JsonPairTemplate(env, json = it)
        }
    }
}
