/*
 * Converts color values between JSON and objects in three ways. A converter reads and writes a
 * ColorValue through its "value" expression field. A template serializer does the same for
 * ColorValueTemplate, and lets a missing field fall back to a parent template. A renderer builds a
 * ColorValue by resolving a template's value against concrete JSON data. Reading always goes
 * through STRING_TO_COLOR_INT and writing through COLOR_INT_TO_STRING, and both serializers tag
 * their output with "type" set to "color".
 */
package defpackage

import org.json.JSONObject

class ColorConverters2 {
    class ColorConverter(
        private val component: BindingRegistry
    ) : Converter<JSONObject, ColorValue> {

        override fun deserialize(context: ParseContext, data: JSONObject): ColorValue {
            return ColorValue(
                JsonExpressionParser.readExpression(
                    context,
                    data,
                    "value",
                    TypeHelpers.TYPE_HELPER_COLOR,
                    ColorConverters.STRING_TO_COLOR_INT
                )
            )
        }

        override fun serialize(context: ParseContext, value: ColorValue): JSONObject {
            val jSONObject = JSONObject()
            // Uses the same "color" tag that the template serializer's serialize writes.
            JsonFields.write(context, jSONObject, "type", "color")
            JsonExpressionParser.writeExpression(
                context,
                jSONObject,
                "value",
                value.value,
                ColorConverters.COLOR_INT_TO_STRING
            )
            return jSONObject
        }
    }

    class ColorTemplateSerializer(
        private val component: BindingRegistry
    ) : TemplateSerializer {

        override fun deserializeTemplate(context: ParseContext, parent: Typed?, value: Any?): Typed {
            // Untyped entry point from the TemplateSerializer interface; a null parent passes the
            // cast, but a non-template parent or a non-JSONObject value throws ClassCastException.
            return deserializeTemplate(context, parent as ColorValueTemplate?, value as JSONObject)
        }

        override fun serialize(context: ParseContext, value: Any?): Any {
            return serialize(context, value as ColorValueTemplate)
        }

        fun deserializeTemplate(context: ParseContext, parent: ColorValueTemplate?, data: JSONObject): ColorValueTemplate {
            val overrideAllowed = context.isOverrideAllowed()
            // Reads with a derived context rather than the given one, passing the parent's value
            // as the fallback and the override flag taken from the original context.
            val value = FieldReader.readFieldWithExpression(
                ParseContexts.derive(context),
                data,
                "value",
                TypeHelpers.TYPE_HELPER_COLOR,
                overrideAllowed,
                parent?.value,
                ColorConverters.STRING_TO_COLOR_INT
            )
            return ColorValueTemplate(value)
        }

        fun serialize(context: ParseContext, value: ColorValueTemplate): JSONObject {
            val jSONObject = JSONObject()
            JsonFields.write(context, jSONObject, "type", "color")
            FieldReader.writeFieldWithExpression(
                context,
                jSONObject,
                "value",
                value.value,
                ColorConverters.COLOR_INT_TO_STRING
            )
            return jSONObject
        }
    }

    class ColorRenderer(
        private val component: BindingRegistry
    ) : Renderer<JSONObject, ColorValueTemplate, ColorValue> {

        /**
         * The template's stored value expression is resolved against data, so data supplies the
         * concrete color for the "value" field.
         */
        override fun render(context: ParseContext, template: ColorValueTemplate, data: JSONObject): ColorValue {
            return ColorValue(
                TemplateResolution.resolveExpression(
                    context,
                    template.value,
                    data,
                    "value",
                    TypeHelpers.TYPE_HELPER_COLOR,
                    ColorConverters.STRING_TO_COLOR_INT
                )
            )
        }
    }
}
