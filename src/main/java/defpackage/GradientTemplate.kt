/*
 * Holds a gradient's angle, color map and colors as unresolved TemplateFields, plus a nested
 * template for color stops with a color and a position. Turning either template into its
 * GradientSpec counterpart, and serializing it to JSON, is handed to helpers held on
 * jsonParserComponent. Instances are built only through the field constructors.
 */
package defpackage

import org.json.JSONArray
import org.json.JSONObject

class GradientTemplate : JsonSerializable, TemplateResolver<GradientSpec> {

    @JvmField
    val angle: TemplateField<Expression<Long>>
    @JvmField
    val colorMap: TemplateField<JSONArray>
    @JvmField
    val colors: TemplateField<Expression<Int>>

    /**
     * Fills every field with an empty TemplateField, then always throws
     * UnsupportedOperationException; the env, parent, topLevel and json arguments are never read.
     */
    constructor(env: ParsingEnvironment, parent: GradientTemplate? = null, topLevel: Boolean = false, json: JSONObject) :
        this(TemplateField.empty(false), TemplateField.empty(false), TemplateField.empty(false)) {
        throw UnsupportedOperationException("Do not use this constructor directly.")
    }

    /**
     * Passes itself and the data to the shared gradient resolver, which builds the GradientSpec.
     */
    override fun resolve(env: ParsingEnvironment, data: JSONObject): GradientSpec {
        return jsonParserComponent.gradientTemplateResolver.value.resolve(env, this, data)
    }

    override fun toJson(): JSONObject = jsonParserComponent.gradientTemplateSerializer.value.serialize(DIV_PARSING_HISTOGRAM_CONTEXT, this)

    /**
     * Template for a single color stop; it follows the same resolve and serialize pattern as its
     * outer class.
     */
    class ColorStop : JsonSerializable, TemplateResolver<GradientSpec.ColorStop> {

        @JvmField
        val color: TemplateField<Expression<String>>
        @JvmField
        val position: TemplateField<Expression<Double>>

        // Like the outer parsing constructor, it assigns empty fields and then always throws,
        // ignoring every argument.
        constructor(env: ParsingEnvironment, parent: ColorStop? = null, topLevel: Boolean = false, json: JSONObject) :
            this(TemplateField.empty(false), TemplateField.empty(false)) {
            throw UnsupportedOperationException("Do not use this constructor directly.")
        }

        override fun resolve(env: ParsingEnvironment, data: JSONObject): GradientSpec.ColorStop {
            return jsonParserComponent.colorStopTemplateResolver.value.resolve(env, this, data)
        }

        override fun toJson(): JSONObject = jsonParserComponent.colorStopTemplateSerializer.value.serialize(DIV_PARSING_HISTOGRAM_CONTEXT, this)

        constructor(color: TemplateField<Expression<String>>, position: TemplateField<Expression<Double>>) {
            this.color = color
            this.position = position
        }

        companion object {

            /**
             * Calls the throwing parsing constructor, so invoking it raises
             * UnsupportedOperationException.
             */
            val CREATOR: (ParsingEnvironment, JSONObject) -> ColorStop = { env, json -> ColorStop(env, json = json) }
        }
    }

    constructor(angle: TemplateField<Expression<Long>>, colorMap: TemplateField<JSONArray>, colors: TemplateField<Expression<Int>>) {
        this.angle = angle
        this.colorMap = colorMap
        this.colors = colors
    }

    companion object {

        /**
         * Constant expression for an angle of 0, exposed to Java as a static field.
         */
        @JvmField
        val DEFAULT_ANGLE = Expression.constant(0L)
        
        /**
         * Calls the throwing parsing constructor, so invoking it raises
         * UnsupportedOperationException.
         */
        val CREATOR: (ParsingEnvironment, JSONObject) -> GradientTemplate = { env, json -> GradientTemplate(env, json = json) }
    }
}
