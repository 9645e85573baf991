/*
 * Template for an index variable with two template fields. Resolving against data and writing to
 * JSON are both handed to components held by parserComponent, and this class only passes itself
 * along.
 */
package defpackage

import org.json.JSONObject

internal class IndexVariableTemplate(
    @JvmField val index: TemplateField,
    @JvmField val variableName: TemplateField
) : JsonSerializable, TemplateResolver<IndexVariable> {
    companion object {
        /**
         * Builds through the JSON constructor below.
         */
        val creator: Function2<LegacyParsingContext, JSONObject, IndexVariableTemplate> = { it, json -> IndexVariableTemplate(it, json = json) }
    }

    constructor(
        env: LegacyParsingContext,
        parent: IndexVariableTemplate? = null,
        topLevel: Boolean = false,
        json: JSONObject
    ) : this(
        TemplateField.nullField(false),
        TemplateField.nullField(false)
    ) {
        // The primary constructor runs first with two null fields, then this body throws, so no
        // object built this way reaches the caller.
        throw UnsupportedOperationException("Do not use this constructor directly.")
    }

    /**
     * The shared resolver reads this template's fields together with the data.
     */
    override fun resolve(env: LegacyParsingContext, data: JSONObject): IndexVariable {
        return parserComponent.indexVariableTemplateResolver.value.resolve(env, this, data)
    }

    /**
     * Serialization always uses builtInParsingContext, not a caller-supplied context.
     */
    override fun writeToJSON(): JSONObject {
        return parserComponent.indexVariableTemplateParser.value.serialize(builtInParsingContext, this)
    }

}
