/*
 * Wraps a template field and passes resolving and JSON serialization to the resolver and
 * serializer held in ParserRegistry. The JSON-taking secondary constructor always throws
 * UnsupportedOperationException after delegating, and so does the companion creator that calls it,
 * which leaves the primary constructor as the only way to build an instance.
 */
package defpackage

import org.json.JSONObject

class TemplateEntity(
    val value: TemplateField<ResolvedTemplate>
) : JsonSerializable, TemplateResolver<ResolvedTemplate> {

    constructor(
        env: LegacyParsingContext,
        parent: TemplateEntity? = null,
        topLevel: Boolean = false,
        json: JSONObject
    ) : this(
        value = TemplateField.nullField(false)
    ) {
        throw UnsupportedOperationException("Do not use this constructor directly.")
    }

    override fun resolve(env: LegacyParsingContext, data: JSONObject): ResolvedTemplate =
        ParserRegistry.entityResolver.resolve(env, this, data)

    override fun toJson() =
        ParserRegistry.entitySerializer.serialize(ParserRegistry.serializeContext, this)

    companion object {
        val creator: (LegacyParsingContext, JSONObject) -> TemplateEntity = { env, it ->
            TemplateEntity(env = env, json = it)
        }
    }
}
