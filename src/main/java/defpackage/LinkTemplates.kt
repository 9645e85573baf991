/*
 * Converts named URL values between JSON and model objects. Parser maps a JSONObject to a
 * NamedLink and back. TemplateParser does the same for NamedValueTemplate, whose fields may come
 * from a parent template. Resolver merges a template with JSON data into a NamedLink. Every
 * serialize writes a fixed type of url, which no deserialize reads back.
 */
package defpackage

import android.net.Uri
import org.json.JSONObject

internal class LinkTemplates {

    internal class Parser(
        private val component: BindingRegistry,
    ) : Converter<JSONObject, NamedLink> {
        override fun serialize(context: ParseContext, value: NamedLink): JSONObject = JSONObject().apply {
            JsonFields.write(context, this, "name", value.name)
            JsonFields.write(context, this, "type", "url")
            JsonFields.writeWith(context, this, "value", value.value, ColorConverters.URI_TO_ANY)
        }

        /**
         * Both name and value are read as plain fields; value goes through ANY_TO_URI.
         */
        override fun deserialize(context: ParseContext, data: JSONObject): NamedLink {
            val name = JsonFields.read<String>(context, data, "name")
            val value = JsonFields.readWith<Uri>(context, data, "value", ColorConverters.ANY_TO_URI)
            return NamedLink(name, value)
        }
    }

    internal class TemplateParser(
        private val component: BindingRegistry,
    ) : TemplateSerializer<JSONObject, NamedValueTemplate> {
        override fun deserialize(
            context: ParseContext,
            parent: NamedValueTemplate?,
            data: JSONObject
        ): NamedValueTemplate {
            // The override flag and each parent field are handed to FieldReader; with no parent
            // template, those parent fields are null.
            val parseTemplates = context.allowsOverride()
            val oldContext = context.toLegacyContext()
            val name = FieldReader.readField<String>(oldContext, data, "name", parseTemplates, parent?.name)
            val value = FieldReader.readFieldWith<Any, Uri>(
                oldContext,
                data,
                "value",
                parseTemplates,
                parent?.value,
                ColorConverters.ANY_TO_URI
            )
            return NamedValueTemplate(name, value)
        }

        /**
         * Uses FieldReader for the template's own fields but JsonFields for the constant type
         * entry.
         */
        override fun serialize(context: ParseContext, value: NamedValueTemplate): JSONObject = JSONObject().apply {
            FieldReader.writeField(context, this, "name", value.name)
            JsonFields.write(context, this, "type", "url")
            FieldReader.writeFieldWith(context, this, "value", value.value, ColorConverters.URI_TO_ANY)
        }
    }

    internal class Resolver(
        private val component: BindingRegistry,
    ) : Renderer<JSONObject, NamedValueTemplate, NamedLink> {
        /**
         * Each field is resolved from the template and the data under the same key as in
         * serialize, value converted to a Uri.
         */
        override fun resolve(context: ParseContext, template: NamedValueTemplate, data: JSONObject): NamedLink {
            val name = TemplateResolution.resolveString(context, template.name, data, "name")
            val url = TemplateResolution.resolveAny(context, template.value, data, "value", ColorConverters.ANY_TO_URI)
            return NamedLink(name, url)
        }
    }
}
