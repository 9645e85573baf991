/*
 * Converts a named JSON array entry between JSONObject and ArrayValue, and handles its templates.
 * ArrayTemplateSerializer builds an ArrayTemplate from JSON, and ArrayTemplateResolver combines
 * that template with data to produce a concrete ArrayValue. Both serialize methods also write a
 * fixed "type" of "array", which no read path here looks at.
 */
package defpackage

import org.json.JSONArray
import org.json.JSONObject

class ArraySerializers {
    class ArrayValueSerializer(val component: BindingRegistry) : Deserializer<JSONObject, ArrayValue> {
        /**
         * Both fields are required: if JsonParsing.read returns null for name or value, the !!
         * throws NullPointerException instead of building a partial ArrayValue.
         */
        override fun deserialize(context: DeserializationContext, data: JSONObject): ArrayValue {
            return ArrayValue(
                name = JsonParsing.read<String>(context, data, "name")!!,
                value = JsonParsing.read<JSONArray>(context, data, "value")!!,
            )
        }

        override fun serialize(context: DeserializationContext, value: ArrayValue): JSONObject = JSONObject().also { json: JSONObject ->
            JsonParsing.write(context, json, "name", value.name)
            JsonParsing.write(context, json, "type", "array")
            JsonParsing.write(context, json, "value", value.value)
        }
    }

    class ArrayTemplateSerializer(val component: BindingRegistry) : TemplateSerializer<JSONObject, ArrayTemplate> {
        /**
         * Each field read passes the parent's matching field as its last argument, or null when
         * there is no parent template.
         */
        override fun createTemplate(context: DeserializationContext, parent: ArrayTemplate?, data: JSONObject): ArrayTemplate {
            val allowOverride = context.allowsOverride()
            val resolved = fieldContext(context)
            return ArrayTemplate(
                name = FieldReader.readField(resolved, data, "name", allowOverride, parent?.name),
                value = FieldReader.readField(resolved, data, "value", allowOverride, parent?.value),
            )
        }

        override fun serialize(context: DeserializationContext, value: ArrayTemplate): JSONObject = JSONObject().also { json: JSONObject ->
            FieldReader.writeField(context, json, "name", value.name)
            JsonParsing.write(context, json, "type", "array")
            FieldReader.writeField(context, json, "value", value.value)
        }
    }

    class ArrayTemplateResolver(val component: BindingRegistry) : TemplateResolver<JSONObject, ArrayTemplate, ArrayValue> {
        /**
         * Each field is resolved from the template field together with data, and a null result for
         * either field throws through !!.
         */
        override fun resolve(context: DeserializationContext, template: ArrayTemplate, data: JSONObject): ArrayValue {
            return ArrayValue(
                name = TemplateResolution.resolve<String>(context, template.name, data, "name")!!,
                value = TemplateResolution.resolve<JSONArray>(context, template.value, data, "value")!!,
            )
        }
    }
}
