/*
 * Holds the radial gradient template fields (center, color map, colors, radius) and a nested
 * ColorStopTemplate, with every field wrapped in TemplateField. Resolving into a RadialGradient
 * and producing JSON are both delegated to a resolver and a serializer fetched from
 * ParserRegistry.component(), and serialization uses the registry's parsing context. The
 * JSON-taking constructors throw, and so do the CREATOR lambdas that call them, so instances come
 * only from the primary constructors.
 */
package defpackage

import org.json.JSONObject

class RadialGradientTemplate(
    val centerX: TemplateField<ValueField<NumericValue>>,
    val centerY: TemplateField<ValueField<NumericValue>>,
    val colorMap: TemplateField<ValueField<Color2>>,
    val colors: TemplateField<Color2>,
    val radius: TemplateField<ResolvableValue<RadialSize>>
) : JsonSerializable, TemplateResolver<RadialGradient> {

    /**
     * Fills every field with TemplateField.optional(false) only to satisfy the primary
     * constructor, then throws whatever env, parent, topLevel or json holds.
     */
    constructor(
        env: LegacyParsingContext,
        parent: RadialGradientTemplate? = null,
        topLevel: Boolean = false,
        json: JSONObject
    ) : this(
        centerX = TemplateField.optional(false),
        centerY = TemplateField.optional(false),
        colorMap = TemplateField.optional(false),
        colors =  TemplateField.optional(false),
        radius = TemplateField.optional(false)
    ) {
        throw UnsupportedOperationException("Do not use this constructor directly.")
    }

    override fun resolve(env: LegacyParsingContext, data: JSONObject): RadialGradient {
        return ParserRegistry.component().radialGradientTemplateResolver.value.resolve(env, this, data)
    }

    override fun toJson(): JSONObject {
        return ParserRegistry.component().radialGradientTemplateSerializer.value.serialize(ParserRegistry.parsingContext(), this)
    }

    /**
     * Template for a single gradient stop, pairing a color with a position, and following the same
     * delegation and throwing-constructor pattern as its outer class.
     */
    class ColorStopTemplate(
        val color: TemplateField<ResolvableValue<Color2>>,
        val position: TemplateField<ResolvableValue<Float>>
    ) : JsonSerializable, TemplateResolver<RadialGradient.ColorStop> {

        constructor(
            env: LegacyParsingContext,
            parent: ColorStopTemplate? = null,
            topLevel: Boolean = false,
            json: JSONObject
        ) : this(
            color = TemplateField.optional(false),
            position =  TemplateField.optional(false)
        ) {
            throw UnsupportedOperationException("Do not use this constructor directly.")
        }

        override fun resolve(env: LegacyParsingContext, data: JSONObject): RadialGradient.ColorStop {
           return ParserRegistry.component().colorStopTemplateResolver.value.resolve(env, this, data)
        }

        override fun toJson(): JSONObject {
            return ParserRegistry.component().colorStopTemplateSerializer.value.serialize(ParserRegistry.parsingContext(), this)
        }

        companion object {
            val CREATOR = { env: LegacyParsingContext, json: JSONObject ->
                ColorStopTemplate(env, json = json)
            }
        }
    }

    companion object {
        /**
         * Private defaults: a center at 0.5 on each axis and a radius of type FARTHEST_CORNER.
         */
        private val DEFAULT_CENTER_X = ValueField.Const(NumericValue(ColorExpression.constant(0.5)))
        private val DEFAULT_CENTER_Y = ValueField.Const(NumericValue(ColorExpression.constant(0.5)))
        private val DEFAULT_RADIUS = ResolvableValue.Const(
            RadialSize(ColorExpression.constant(
                RadialSize.Type.FARTHEST_CORNER)))

        /**
         * Calling this lambda always throws, through the constructor above.
         */
        val CREATOR = { env: LegacyParsingContext, json: JSONObject ->
            RadialGradientTemplate(env, json = json)
        }
    }
}
