/*
 * Holds three template fields for an input and hands resolution and JSON serialization to
 * components fetched from ParserRegistry on each call. Building an instance from JSON, through the
 * secondary constructor or CREATOR, always throws.
 */
package defpackage

import org.json.JSONObject

internal class InputTemplate(
    @JvmField val allowEmpty: TemplateField<Boolean>,
    @JvmField val labelId: TemplateField<String>,
    @JvmField val variable: TemplateField<String>,
) : JsonSerializable, TemplateResolver<ResolvedInput> {

    constructor(
        env: LegacyParsingContext,
        parent: InputTemplate? = null,
        topLevel: Boolean = false,
        json: JSONObject,
    ) : this(
        TemplateField.nullField(false),
        TemplateField.nullField(false),
        TemplateField.nullField(false),
    ) {
        // Only the primary constructor yields a usable instance; this one throws once its
        // delegation to the primary constructor completes, so CREATOR throws too.
        throw UnsupportedOperationException("Do not use this constructor directly.")
    }

    // region Resolve

    override fun resolve(env: LegacyParsingContext, data: JSONObject): ResolvedInput {
        // Resolution happens in the registry's resolver, which receives this template together
        // with the environment and data.
        return ParserRegistry.component().inputTemplateResolver().value.resolve(env, this, data)
    }
    // endregion

    // region JsonSerializable

    override fun toJson(): JSONObject {
        return ParserRegistry.component().inputTemplateParser().value.serialize(ParserRegistry.context(), this)
    }
    // endregion

    companion object {
        private val ALLOW_EMPTY_DEFAULT_VALUE = Expression.constant(false)

        val CREATOR: (LegacyParsingContext, JSONObject) -> InputTemplate =
            { env, it -> InputTemplate(env, null, false, it) }
    }
}
