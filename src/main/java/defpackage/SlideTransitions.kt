/*
 * Reads and writes the five settings of a "slide" transition: the interpolator, plus alpha and
 * scale for both the next and the previous page. SlideDeserializer converts between JSON and a
 * finished SlideTransitionValue. SlideTemplateSerializer converts between JSON and a
 * SlideTransitionTemplate whose fields can come from a parent template. SlideTemplateResolver
 * combines a template with JSON data to produce a value. All three share the companion's
 * validators, so the same keys and ranges apply on every path.
 */
package defpackage

import org.json.JSONObject

class SlideTransitions {
    companion object {
        /**
         * These are the defaults a field ends with when no value is read: ease-in-out easing and
         * 1.0 for every alpha and scale.
         */
        @JvmField
        val interpolator: ColorExpression<Easing> = ColorExpression.constant(Easing.EASE_IN_OUT)
        @JvmField
        val nextPageAlpha: ColorExpression<Double> = ColorExpression.constant(1.0)
        @JvmField
        val nextPageScale: ColorExpression<Double> = ColorExpression.constant(1.0)
        @JvmField
        val previousPageAlpha: ColorExpression<Double> = ColorExpression.constant(1.0)
        @JvmField
        val previousPageScale: ColorExpression<Double> = ColorExpression.constant(1.0)
        /**
         * Accepts a value only if it is an Easing, checked against the list of every Easing
         * constant.
         */
        @JvmField
        val interpolatorValidator: Validator<Easing> = Validator.createEnum(ArrayJoiner.asList(Easing.values())) { it: Any -> it is Easing }
        /**
         * Alpha must lie in the closed range 0.0 to 1.0, and both ends pass. NaN fails because
         * every comparison with it is false.
         */
        @JvmField
        val nextPageAlphaValidator: ValuePredicate<Double> = ValuePredicate { it >= 0.0 && it <= 1.0 }
        /**
         * Scale only needs to be non-negative, with no upper bound. For example, 1.5 passes here
         * but would fail the alpha check, and 0.0 passes both.
         */
        @JvmField
        val nextPageScaleValidator: ValuePredicate<Double> = ValuePredicate { it >= 0.0 }
        @JvmField
        val previousPageAlphaValidator: ValuePredicate<Double> = ValuePredicate { it >= 0.0 && it <= 1.0 }
        @JvmField
        val previousPageScaleValidator: ValuePredicate<Double> = ValuePredicate { it >= 0.0 }
    }

    /**
     * Converts between JSON and a fully resolved SlideTransitionValue, with no template involved.
     */
    class SlideDeserializer(private val component: BindingRegistry): Converter<JSONObject, SlideTransitionValue>
    {
        public override fun deserialize(context: ParseContext, data: JSONObject): SlideTransitionValue
        {
            // Each field is read with its key, validator, parse function and default. The default
            // is passed to the reader and also applied by the elvis, so no constructor argument is
            // ever null.
            val interpolator = JsonPropertyParser.readOptionalExpression(context, data, "interpolator", SlideTransitions.interpolatorValidator, Easing.FROM_STRING, SlideTransitions.interpolator) ?: SlideTransitions.interpolator;
            val nextPageAlpha = JsonPropertyParser.readOptionalExpressionWithConverter(context, data, "next_page_alpha", TypeHelpers.DOUBLE, ColorConverters.toDouble, SlideTransitions.nextPageAlphaValidator, SlideTransitions.nextPageAlpha) ?: SlideTransitions.nextPageAlpha;
            val nextPageScale = JsonPropertyParser.readOptionalExpressionWithConverter(context, data, "next_page_scale", TypeHelpers.DOUBLE, ColorConverters.toDouble, SlideTransitions.nextPageScaleValidator, SlideTransitions.nextPageScale) ?: SlideTransitions.nextPageScale;
            val previousPageAlpha = JsonPropertyParser.readOptionalExpressionWithConverter(context, data, "previous_page_alpha", TypeHelpers.DOUBLE, ColorConverters.toDouble, SlideTransitions.previousPageAlphaValidator, SlideTransitions.previousPageAlpha) ?: SlideTransitions.previousPageAlpha;
            val previousPageScale = JsonPropertyParser.readOptionalExpressionWithConverter(context, data, "previous_page_scale", TypeHelpers.DOUBLE, ColorConverters.toDouble, SlideTransitions.previousPageScaleValidator, SlideTransitions.previousPageScale) ?: SlideTransitions.previousPageScale;
            return SlideTransitionValue(interpolator, nextPageAlpha, nextPageScale, previousPageAlpha, previousPageScale);
        }

        /**
         * Writes the interpolator through Easing.TO_STRING, the counterpart of the FROM_STRING
         * used when reading, and writes the doubles as plain expressions.
         */
        public override fun serialize(context: ParseContext, value: SlideTransitionValue) = JSONObject().also {
                    JsonPropertyParser.writeExpressionWithConverter(context, it, "interpolator", value.interpolator, Easing.TO_STRING);
                    JsonPropertyParser.writeExpression(context, it, "next_page_alpha", value.nextPageAlpha);
                    JsonPropertyParser.writeExpression(context, it, "next_page_scale", value.nextPageScale);
                    JsonPropertyParser.writeExpression(context, it, "previous_page_alpha", value.previousPageAlpha);
                    JsonPropertyParser.writeExpression(context, it, "previous_page_scale", value.previousPageScale);
                    // deserialize never reads "type", so this tag does not affect round trips
                    // through this class.
                    JsonFields.writeString(context, it, "type", "slide");
                }
    }

    /**
     * Converts between JSON and a SlideTransitionTemplate. Unlike the other two converters, it
     * passes no companion defaults; those only come in when SlideTemplateResolver runs.
     */
    class SlideTemplateSerializer(private val component: BindingRegistry): TemplateSerializer<JSONObject, SlideTransitionTemplate>
    {
        public override fun parse(context: ParseContext, parent: SlideTransitionTemplate?, data: JSONObject): SlideTransitionTemplate
        {
            // The leniency flag is read from the original context before the lenient wrapper is
            // built, and it is then passed to every field read.
            val isLenient = context.isLenient();
            val lenient = ErrorsKt.lenientContext(context);
            // Each read gets the parent template's matching field, or null when there is no
            // parent. The interpolator passes its converter last, while the doubles pass the
            // converter and then the validator.
            return SlideTransitionTemplate(FieldReader.readOptionalFieldWithExpression(lenient, data, "interpolator", SlideTransitions.interpolatorValidator, isLenient, if (parent == null) null else parent.interpolator, Easing.FROM_STRING), FieldReader.readOptionalFieldWithValidator(lenient, data, "next_page_alpha", TypeHelpers.DOUBLE, isLenient, if (parent == null) null else parent.nextPageAlpha, ColorConverters.toDouble, SlideTransitions.nextPageAlphaValidator), FieldReader.readOptionalFieldWithValidator(lenient, data, "next_page_scale", TypeHelpers.DOUBLE, isLenient, if (parent == null) null else parent.nextPageScale, ColorConverters.toDouble, SlideTransitions.nextPageScaleValidator), FieldReader.readOptionalFieldWithValidator(lenient, data, "previous_page_alpha", TypeHelpers.DOUBLE, isLenient, if (parent == null) null else parent.previousPageAlpha, ColorConverters.toDouble, SlideTransitions.previousPageAlphaValidator), FieldReader.readOptionalFieldWithValidator(lenient, data, "previous_page_scale", TypeHelpers.DOUBLE, isLenient, if (parent == null) null else parent.previousPageScale, ColorConverters.toDouble, SlideTransitions.previousPageScaleValidator));
        }

        /**
         * Mirrors parse: it writes the same five keys, with the interpolator going through
         * Easing.TO_STRING, and then adds the "slide" type tag.
         */
        public override fun serialize(context: ParseContext, value: SlideTransitionTemplate) = JSONObject().also {
                    FieldReader.writeFieldWithConverter(context, it, "interpolator", value.interpolator, Easing.TO_STRING);
                    FieldReader.writeField(context, it, "next_page_alpha", value.nextPageAlpha);
                    FieldReader.writeField(context, it, "next_page_scale", value.nextPageScale);
                    FieldReader.writeField(context, it, "previous_page_alpha", value.previousPageAlpha);
                    FieldReader.writeField(context, it, "previous_page_scale", value.previousPageScale);
                    JsonFields.writeString(context, it, "type", "slide");
                }
    }

    /**
     * Builds a SlideTransitionValue from a parsed template and the JSON data it is applied to.
     */
    class SlideTemplateResolver(private val component: BindingRegistry): TemplateResolver<JSONObject, SlideTransitionTemplate, SlideTransitionValue>
    {
        public override fun resolve(context: ParseContext, template: SlideTransitionTemplate, data: JSONObject): SlideTransitionValue
        {
            // Each field passes the template's entry and the data's value under the same key, with
            // the same validator and default as SlideDeserializer. Whenever the resolve call
            // returns null, the elvis leaves the field at its default; for example,
            // next_page_scale stays at 1.0.
            val interpolator = TemplateResolution.resolveOptionalExpression(context, template.interpolator, data, "interpolator", SlideTransitions.interpolatorValidator, Easing.FROM_STRING, SlideTransitions.interpolator) ?: SlideTransitions.interpolator;
            val nextPageAlpha = TemplateResolution.resolveOptionalExpressionWithConverter(context, template.nextPageAlpha, data, "next_page_alpha", TypeHelpers.DOUBLE, ColorConverters.toDouble, SlideTransitions.nextPageAlphaValidator, SlideTransitions.nextPageAlpha) ?: SlideTransitions.nextPageAlpha;
            val nextPageScale = TemplateResolution.resolveOptionalExpressionWithConverter(context, template.nextPageScale, data, "next_page_scale", TypeHelpers.DOUBLE, ColorConverters.toDouble, SlideTransitions.nextPageScaleValidator, SlideTransitions.nextPageScale) ?: SlideTransitions.nextPageScale;
            val previousPageAlpha = TemplateResolution.resolveOptionalExpressionWithConverter(context, template.previousPageAlpha, data, "previous_page_alpha", TypeHelpers.DOUBLE, ColorConverters.toDouble, SlideTransitions.previousPageAlphaValidator, SlideTransitions.previousPageAlpha) ?: SlideTransitions.previousPageAlpha;
            val previousPageScale = TemplateResolution.resolveOptionalExpressionWithConverter(context, template.previousPageScale, data, "previous_page_scale", TypeHelpers.DOUBLE, ColorConverters.toDouble, SlideTransitions.previousPageScaleValidator, SlideTransitions.previousPageScale) ?: SlideTransitions.previousPageScale;
            return SlideTransitionValue(interpolator, nextPageAlpha, nextPageScale, previousPageAlpha, previousPageScale);
        }
    }
}
