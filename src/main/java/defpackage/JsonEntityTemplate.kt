/*
 * Holds an isEnabled template field for a JSON entity and hands resolving and JSON output to
 * shared parsers held by StorageParsingContext.instance. Neither operation does any work in this
 * class.
 */
package defpackage

import org.json.JSONObject

class JsonEntityTemplate(
    @JvmField val isEnabled: TemplateField<ColorExpression<Boolean>>,
) : JsonSerializable, TemplateResolver<IsEnabledTemplate> {

    /**
     * Delegates to the primary constructor with an empty isEnabled field, then always throws, so
     * this path never returns an instance.
     */
    constructor(
        env: LegacyParsingContext,
        parent: JsonEntityTemplate? = null,
        topLevel: Boolean = false,
        json: JSONObject,
    ) : this(TemplateField.empty(false)) {
        throw UnsupportedOperationException("Do not use this constructor directly.")
    }

    override fun resolve(env: LegacyParsingContext, data: JSONObject) = StorageParsingContext.instance.templateResolver.value.resolve(env, this, data)

    /**
     * Serializes with the shared serializer under the fixed StorageParsingContext.CONTEXT instead
     * of a caller-supplied environment.
     */
    override fun toJson(): JSONObject = StorageParsingContext.instance.templateSerializer.value.serialize(StorageParsingContext.CONTEXT, this)

    companion object {

        private val DEFAULT_IS_ENABLED: ColorExpression<Boolean> = ColorExpression.constant(true)

        // Builds through the secondary constructor with no parent and topLevel set to false.
        val CREATOR: Function2<LegacyParsingContext, JSONObject, JsonEntityTemplate> = { env, it -> JsonEntityTemplate(env, null, false, it) }
    }
}
