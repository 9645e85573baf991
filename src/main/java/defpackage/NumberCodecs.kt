/*
 * Converts JSON objects to and from NamedValue, a name paired with a Double, either directly or
 * through a NamedValueTemplate. TemplateCodec reads a template whose fields can fall back to a
 * parent template's fields. NamedValueResolver then combines that template with a JSON object to
 * produce the final NamedValue. Both serializers write a type field fixed to number next to name
 * and value, but neither reader looks at it.
 */
package defpackage

import org.json.JSONObject

class NumberCodecs {
    public class NamedValueCodec(@JvmField val component: BindingRegistry) :
        Deserializer<JSONObject, NamedValue> {
        override fun deserialize(context: ParseContext, data: JSONObject): NamedValue {
            val name: String = JsonFields.read(context, data, "name")
            // Only the value goes through ColorConverters.NUMBER_TO_DOUBLE before it is typed as
            // Double; the name is read without a converter.
            val value: Double = JsonFields.read(
                context, data, "value",
                ColorConverters.NUMBER_TO_DOUBLE
            )

            return NamedValue(
                name, value
            )
        }

        override fun serialize(context: ParseContext, value: NamedValue): JSONObject {
            val result = JSONObject()
            JsonFields.write(context, result, "name", value.name)
            // This type field is never read back by deserialize above, so it only labels the
            // output.
            JsonFields.write<String>(context, result, "type", "number")
            JsonFields.write(context, result, "value", value.value)
            return result
        }
    }

    public class TemplateCodec(@JvmField val component: BindingRegistry) :
        TemplateSerializer<JSONObject, NamedValueTemplate> {
        override fun readTemplate(
            context: ParseContext, parent: NamedValueTemplate?,
            data: JSONObject
        ): NamedValueTemplate {
            val allowOverride = context.allowOverride()
            val ignoringErrors = context.ignoringErrors()
            val name = FieldReader.readField(
                ignoringErrors, data, "name",
                allowOverride, (if (parent == null) null else parent!!.name)
            )
            val value = FieldReader.readField(
                ignoringErrors, data, "value",
                allowOverride, (if (parent == null) null else parent!!.value),
                ColorConverters.NUMBER_TO_DOUBLE
            )

            return NamedValueTemplate(name, value)
        }

        override fun serialize(context: ParseContext, value: NamedValueTemplate): JSONObject {
            val result = JSONObject()
            FieldReader.writeField(context, result, "name", value.name)
            JsonFields.write<String>(context, result, "type", "number")
            FieldReader.writeField(context, result, "value", value.value)
            return result
        }
    }

    public class NamedValueResolver(@JvmField val component: BindingRegistry) :
        TemplateResolver<JSONObject, NamedValueTemplate, NamedValue> {
        override fun resolve(
            context: ParseContext, template: NamedValueTemplate,
            data: JSONObject
        ): NamedValue {
            // Each field is resolved from the template's field together with data under the same
            // key that NamedValueCodec uses.
            val name: String = TemplateResolution.resolve(
                context,
                template.name, data, "name"
            )
            val value: Double = TemplateResolution.resolve(
                context,
                template.value, data, "value",
                ColorConverters.NUMBER_TO_DOUBLE
            )

            return NamedValue(
                name, value
            )
        }
    }
}
