/*
 * Converts name/value pairs between JSON and two forms: a template whose fields can be read with a
 * parent template's fields passed along, and a plain NamedValue2. The template serializer reads
 * and writes templates, the converter does the same for plain values, and the renderer resolves a
 * template's fields against JSON data. Both writers add a fixed type entry of "string".
 */
package defpackage

import org.json.JSONObject

class NameValueSerializers {

    class NameValueTemplateSerializer(@JvmField val component: BindingRegistry) : TemplateSerializer<NameValueTemplate> {
        override fun deserialize(
            context: ParseContext,
            parent: NameValueTemplate?,
            data: JSONObject
        ): NameValueTemplate {
            // The parent template's field and the context's allowOverride flag are passed to each
            // read; with no parent, null is passed.
            val overrides = context.allowOverride
            val subContext = errorsContext(context)

            val name = JsonFieldParser.readField(
                subContext, data, "name", overrides, parent?.name
            )

            val value = JsonFieldParser.readField(
                subContext, data, "value", overrides, parent?.value
            )

            return NameValueTemplate(name, value)
        }

        override fun serialize(context: ParseContext, value: NameValueTemplate): JSONObject {
            val json = JSONObject()
            JsonFieldParser.writeField(
                context, json, "name", value.name
            )
            // A constant type entry is written between name and value, and deserialize never reads
            // it back.
            JsonPropertyParser.write(context, json, "type", "string")
            JsonFieldParser.writeField(
                context, json, "value", value.value
            )
            return json
        }
    }

    class NamedValueConverter(@JvmField val component: BindingRegistry) : Converter<JSONObject, NamedValue2> {
        override fun deserialize(context: ParseContext, data: JSONObject): NamedValue2 {
            return NamedValue2(
                JsonPropertyParser.read(context, data, "name"),
                JsonPropertyParser.read(context, data, "value")
            )
        }

        override fun serialize(context: ParseContext, value: NamedValue2): JSONObject {
            val json = JSONObject()
            JsonPropertyParser.write(context, json, "name", value.name)
            JsonPropertyParser.write(context, json, "type", "string")
            JsonPropertyParser.write(context, json, "value", value.value)
            return json
        }
    }

    class NameValueRenderer(@JvmField val component: BindingRegistry) : Renderer<JSONObject, NameValueTemplate, NamedValue2> {
        /**
         * Each field is resolved from the template's matching field and the data key of the same
         * name.
         */
        override fun resolve(context: ParseContext, template: NameValueTemplate, data: JSONObject): NamedValue2 {
            return NamedValue2(
                JsonFieldResolver.resolve(context, template.name, data, "name"),
                JsonFieldResolver.resolve(context, template.value, data, "value")
            )
        }
    }
}
