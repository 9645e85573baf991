/*
 * Three nested classes convert between a JSON object and double values. The object carries a
 * "relative" type tag and a "value" double. The converter maps concrete NumericValue objects, and
 * the template serializer maps ValueTemplate fields. The renderer combines a ValueTemplate with
 * incoming JSON data to produce a NumericValue.
 */
package defpackage

import org.json.JSONObject

/**
 * Parsers, template serializers and resolvers for a relative double value.
 */
class DoubleValueParsers {

    class DoubleConverter(val component: BindingRegistry)
        : Converter<JSONObject, NumericValue> {
        /**
         * Only the "value" key is read. The "type" tag that serialize writes is never checked
         * here, and numeric input is turned into a double by NUMBER_TO_DOUBLE.
         */
        override fun deserialize(context: ParseContext, data: JSONObject): NumericValue {
            val value = readExpression(context, data, "value", TypeHelpers.DOUBLE, ColorConverters.NUMBER_TO_DOUBLE)
            return NumericValue(value)
        }

        override fun serialize(context: ParseContext, value: NumericValue): JSONObject {
            val data = JSONObject()
            writeValue(context, data, "type", "relative")
            writeExpression(context, data, "value", value.expression)
            return data
        }
    }

    class DoubleTemplateSerializer(val component: BindingRegistry)
        : TemplateSerializer<ValueTemplate> {
        /**
         * The parent's field, or null when there is no parent, is passed to
         * readFieldWithExpression together with the context's override permission.
         */
        override fun deserialize(context: ParseContext, parent: ValueTemplate?, data: JSONObject): ValueTemplate {
            val allowOverride = context.allowPropertyOverride()
            val field = readFieldWithExpression(toParsingContext(context), data, "value",
                TypeHelpers.DOUBLE, allowOverride, parent?.field, ColorConverters.NUMBER_TO_DOUBLE)
            return ValueTemplate(field)
        }

        override fun serialize(context: ParseContext, value: ValueTemplate): JSONObject {
            val data = JSONObject()
            writeValue(context, data, "type", "relative")
            writeFieldWithExpression(context, data, "value", value.field)
            return data
        }
    }

    class DoubleRenderer(val component: BindingRegistry)
        : TemplateRenderer<JSONObject, ValueTemplate, NumericValue> {
        override fun render(context: ParseContext, template: ValueTemplate, data: JSONObject): NumericValue {
            // The template field is resolved against data using the same key, type helper and
            // double conversion that DoubleConverter.deserialize reads with.
            val value = resolveExpression(context, template.field, data, "value",
                TypeHelpers.DOUBLE, ColorConverters.NUMBER_TO_DOUBLE)
            return NumericValue(value)
        }
    }

}
