/*
 * Holds the four template fields of a drop shadow and passes all real work to objects fetched from
 * ParserRegistry. resolve hands this template, the environment and the data to the shadow template
 * resolver to build a DropShadow. toJson hands the template and the registry's serializer to the
 * shadow template parser.
 */
package defpackage

import org.json.JSONObject

class DropShadowTemplate(
    @JvmField val alpha: TemplateField<Number>,
    @JvmField val blur: TemplateField<Number>,
    @JvmField val color: TemplateField<Int>,
    @JvmField val offset: TemplateField<DirectionalOffset>,
) : JsonSerializable, TemplateResolver<DropShadow> {
    /**
     * Every call ends in UnsupportedOperationException, after the primary constructor has filled
     * all four fields with TemplateField.of(false).
     */
    constructor(
        env: LegacyParsingContext,
        parent: DropShadowTemplate? = null,
        topLevel: Boolean = false,
        json: JSONObject,
    ) : this(
        alpha = TemplateField.of(false),
        blur = TemplateField.of(false),
        color = TemplateField.of(false),
        offset = TemplateField.of(false),
    ) {
        throw UnsupportedOperationException("Do not use this constructor directly.")
    }

    /**
     * The shadow template resolver builds the DropShadow from this template and the data.
     */
    override fun resolve(env: LegacyParsingContext, data: JSONObject): DropShadow =
        ParserRegistry.get().shadowTemplateResolver().value.parse(env, this@DropShadowTemplate, data)

    override fun toJson(): JSONObject =
        ParserRegistry.get().shadowTemplateParser().value.toJson(ParserRegistry.serializer(), this)

    companion object {
        val PARSER: (LegacyParsingContext, JSONObject) -> DropShadowTemplate =
            { env, json -> DropShadowTemplate(env, json = json) }

        // Constant expressions for alpha, blur and color; no such constant is declared for offset.
        val DEFAULT_ALPHA: ColorExpression<Number> = ColorExpression.constant(0.19)
        val DEFAULT_BLUR: ColorExpression<Number> = ColorExpression.constant(2L)
        val DEFAULT_COLOR: ColorExpression<Int> = ColorExpression.constant(0)
    }
}
