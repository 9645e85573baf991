/*
 * Template form of a variable with lifetime, name and value fields. It resolves against JSON data
 * into a ColorValue and converts to JSON through the shared built-in parser component.
 */
package defpackage

import org.json.JSONObject

class DivVariable(
    lifetime: TemplateField,
    name: TemplateField,
    value: TemplateField,
) : JsonSerializable, TemplateResolver<ColorValue> {
    public val lifetime: TemplateField = lifetime
    public val name: TemplateField = name
    public val value: TemplateField = value

    /**
     * Fills all three fields with null fields and then always throws. This means CREATOR raises
     * UnsupportedOperationException every time it is invoked.
     */
    constructor(
        env: LegacyParsingContext,
        parent: DivVariable? = null,
        topLevel: Boolean = false,
        json: JSONObject,
    ) : this(
        TemplateField.nullField(false),
        TemplateField.nullField(false),
        TemplateField.nullField(false),
    ) {
        throw UnsupportedOperationException("Do not use this constructor directly.")
    }

    /**
     * Passes this template and the data to the shared resolver, which builds the result.
     */
    override fun resolve(env: LegacyParsingContext, data: JSONObject): ColorValue {
        return builtInParserComponent.divVariableJsonTemplateResolver.value.resolve(env, this, data)
    }

    override fun toJson(): JSONObject {
        return builtInParserComponent.divVariableJsonTemplateParser.value.serialize(builtInParsingContext, this)
    }

    companion object {
        val CREATOR: Function2<LegacyParsingContext, JSONObject, DivVariable> =
            { env: LegacyParsingContext, it: JSONObject ->
                DivVariable(env, json = it)
            }
    }
}
