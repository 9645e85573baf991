/*
 * Holds three JSON converters for a text component built around a string expression stored under
 * "value". EntityParser reads and writes a resolved JsonValue, TemplateParser reads and writes a
 * JsonEntity template that may build on a parent, and TemplateResolver combines a JsonEntity with
 * data to produce a JsonValue. Serializing writes type "text" beside the value, while reading
 * looks only at "value".
 */
package defpackage

import org.json.JSONObject

class TextComponents {
    class EntityParser(val component: BindingRegistry) : Converter<JSONObject, JsonValue> {

        override fun serialize(context: ParseContext, value: JsonValue): JSONObject {
            val result = JSONObject()
            JsonFields.write(context, result, "type", "text")
            ExpressionReader.writeExpression(context, result, "value", value.field)
            return result
        }

        override fun deserialize(context: ParseContext, data: JSONObject): JsonValue {
            return JsonValue(ExpressionReader.readExpression(context, data, "value", TypeHelpers.TYPE_HELPER_STRING))
        }
    }

    class TemplateParser(val component: BindingRegistry) : TemplateSerializer<JSONObject, JsonEntity> {

        override fun mergeTemplate(context: ParseContext, parent: JsonEntity?, data: JSONObject): JsonEntity {
            val allowOverride = context.isOverrideAllowed()
            // The parent's field, or null when there is no parent, is passed to the reader
            // together with the context's override flag.
            val field: Field = FieldReader.readFieldWithExpression(ErrorsKt.templateContext(context), data, "value", TypeHelpers.TYPE_HELPER_STRING, allowOverride, parent?.field)
            return JsonEntity(field)
        }

        override fun serialize(context: ParseContext, value: JsonEntity): JSONObject {
            val json = JSONObject()
            JsonFields.write(context, json, "type", "text")
            FieldReader.writeFieldWithExpression(context, json, "value", value.field)
            return json
        }
    }

    class TemplateResolver(val component: BindingRegistry) : Renderer<JSONObject, JsonEntity, JsonValue> {

        override fun render(context: ParseContext, template: JsonEntity, data: JSONObject): JsonValue {
            // Reads "value" from data against the template's field, typed as a string.
            return JsonValue(TemplateResolution.resolveExpression(context, template.field, data, "value", TypeHelpers.TYPE_HELPER_STRING))
        }
    }
}
