/*
 * Holds the four template fields of an expression validator, and hands JSON serialization and
 * resolution to parsers taken from parserComponent. The JSON constructor is also used by CREATOR.
 * It fills every field with a null field and then always throws, so a working template can only be
 * built through the primary constructor.
 */
package defpackage

import org.json.JSONObject

class ExpressionValidatorTemplate(
    @JvmField val allowEmpty: TemplateField,
    @JvmField val condition: TemplateField,
    @JvmField val labelId: TemplateField,
    @JvmField val variable: TemplateField
) : JSONSerializable, JsonTemplateResolver<ExpressionValidator> {

    constructor(
        env: ParsingEnvironment,
        parent: ExpressionValidatorTemplate? = null,
        topLevel: Boolean = false,
        json: JSONObject
    ) : this(
        TemplateField.nullField(false),
        TemplateField.nullField(false),
        TemplateField.nullField(false),
        TemplateField.nullField(false)
    ) {
        throw UnsupportedOperationException("Do not use this constructor directly.")
    }

    override fun toJson(): JSONObject {
        // This cast fails with ClassCastException if the registered parser is not the template
        // parser.
        return (parserComponent().expressionValidatorParser.value as ExpressionValidatorJsonParser.TemplateParser)
            .serialize(parsingContext(), this)
    }

    override fun resolve(env: ParsingEnvironment, data: JSONObject): ExpressionValidator {
        return (parserComponent().expressionValidatorResolver.value as ExpressionValidatorJsonParser.TemplateResolver)
            .resolve(env, this, data)
    }

    companion object {
        @JvmField
        val DEFAULT_ALLOW_EMPTY: Expression<Boolean> = Expression.constant(false)

        val CREATOR: (ParsingEnvironment, JSONObject) -> ExpressionValidatorTemplate =
            { env, it -> ExpressionValidatorTemplate(env, json = it) }
    }
}
