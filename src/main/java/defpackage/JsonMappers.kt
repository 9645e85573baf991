/*
 * Groups three JSON converters for a record made of a required string id and an optional params
 * object. RecordConverter maps JSON straight to a JsonRecord and back. TemplateSerializerImpl
 * reads a ComponentTemplate whose fields are read with a parent template's values at hand, and
 * writes both fields back out. RendererImpl resolves such a template against concrete JSON data to
 * produce a JsonRecord, so data can flow from JSON to template by deserialize and then to a record
 * by render, or directly from JSON to a record by decode.
 */
package defpackage

import org.json.JSONObject

internal class JsonMappers {

    internal class RecordConverter(
        private val component: BindingRegistry
    ) : Converter<JSONObject, JsonRecord> {

        override fun decode(context: ParseContext, data: JSONObject): JsonRecord {
            // The cast throws if the id does not come back as a String; params is cast to a
            // nullable type, so an absent object stays null.
            val id = JsonFields.read(context, data, "id") as String
            val params = JsonFields.readOptional(context, data, "params") as JSONObject?
            return JsonRecord(id, params)
        }

        override fun encode(context: ParseContext, value: JsonRecord): JSONObject {
            val data = JSONObject()
            JsonFields.write(context, data, "id", value.id)
            JsonFields.write(context, data, "params", value.params)
            return data
        }
    }

    internal class TemplateSerializerImpl(
        private val component: BindingRegistry
    ) : TemplateSerializer {

        override fun deserialize(
            context: ParseContext,
            parent: ComponentTemplate?,
            data: JSONObject
        ): ComponentTemplate {
            // The context's policy goes to each field read as the override flag, alongside the
            // parent's value for that field, or null when there is no parent.
            val allowOverride = context.policy
            val ctx = context.withPath()

            val id = FieldReader.readField(
                ctx,
                data,
                "id",
                allowOverride,
                parent?.id
            )

            val params = FieldReader.readOptionalField(
                ctx,
                data,
                "params",
                allowOverride,
                parent?.params
            )

            return ComponentTemplate(id, params)
        }

        override fun serialize(
            context: ParseContext,
            value: ComponentTemplate
        ): JSONObject {
            val obj = JSONObject()

            FieldReader.write(context, obj, "id",     value.id)
            FieldReader.write(context, obj, "params", value.params)

            return obj
        }
    }

    internal class RendererImpl(
        private val component: BindingRegistry
    ) : Renderer<JSONObject, ComponentTemplate, JsonRecord> {

        override fun render(
            context: ParseContext,
            template: ComponentTemplate,
            data: JSONObject
        ): JsonRecord {
            // Both the template's field and the raw data are passed in, and the resolved id must
            // come back as a String or the cast throws.
            val id = TemplateResolution.resolve(
                context,
                template.id,
                data,
                "id"
            ) as String

            val params = TemplateResolution.resolveOptional(
                context,
                template.params,
                data,
                "params"
            ) as JSONObject?

            return JsonRecord(id, params)
        }
    }
}
