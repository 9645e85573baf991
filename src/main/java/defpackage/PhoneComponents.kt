/*
 * Converts between JSON and phone input types in three classes. PhoneTemplateSerializer reads and
 * writes a PhoneTemplate. PhoneTemplateRenderer resolves a template's variable against data to
 * produce a PhoneValue. PhoneDeserializer maps a PhoneValue to and from JSON directly. All of them
 * key the value under "raw_text_variable".
 */
package defpackage

import org.json.JSONObject

class PhoneComponents {
    class PhoneTemplateSerializer(
        private val component: BindingRegistry
    ) : TemplateSerializer<JSONObject, PhoneTemplate> {
        override fun read(
            context: ParseContext,
            parent: PhoneTemplate?,
            data: JSONObject
        ): PhoneTemplate {
            // The parent template's rawTextVariable and context.isLenient go to readField together
            // with the data, so an inheriting template can draw on its parent's field.
            val rawTextVariable =
                readField(
                    context.toFieldContext(),
                    data,
                    "raw_text_variable",
                    context.isLenient,
                    parent?.rawTextVariable
                )

            return PhoneTemplate(
                rawTextVariable
            )
        }


        override fun write(
            context: ParseContext,
            value: PhoneTemplate
        ): JSONObject {
            return JSONObject().apply {
                writeField(context, this, "raw_text_variable", value.rawTextVariable)
                // Both write and serialize add the "type" tag "phone", but the read paths shown
                // never consult it.
                write(context, this, "type", "phone")
            }
        }
    }

    class PhoneTemplateRenderer(
        private val component: BindingRegistry
    ) : Renderer<JSONObject, PhoneTemplate, PhoneValue> {
        override fun render(
            context: ParseContext,
            template: PhoneTemplate,
            data: JSONObject
        ): PhoneValue {
            // Unlike the serializer, the renderer does not produce a template. It resolves the
            // template's variable against data into the final raw text.
            return PhoneValue(
                rawText = resolve(context, template.rawTextVariable, data, "raw_text_variable")
            )
        }
    }

    class PhoneDeserializer(
        private val component: BindingRegistry
    ) : Converter<JSONObject, PhoneValue> {
        override fun deserialize(context: ParseContext, data: JSONObject): PhoneValue {
            return PhoneValue(
                rawText = read<String>(context, data, "raw_text_variable")
            )
        }

        override fun serialize(context: ParseContext, value: PhoneValue): JSONObject {
            return JSONObject().apply {
                write(context, this, "raw_text_variable", value.rawText)
                write(context, this, "type", "phone")
            }
        }
    }
}
