/*
 * Groups three JSON handlers for named colors. One resolves a template against data into a value,
 * one converts values to and from JSON, and one does the same for templates. Written objects carry
 * "name", a fixed "type" of "color", and "value", with the color int turned into a string on write
 * and back into an int on read. Templates read their fields in a child context and can fall back
 * to a parent template's fields.
 */
package defpackage

import org.json.JSONObject

class ColorSerializers {
    class NamedColorResolver(@JvmField val component: BindingRegistry) : Renderer<JSONObject, NamedColorTemplate, NamedColor> {
        /**
         * Both fields are resolved from the template against the data, and the value goes through
         * the string-to-int color converter before toInt narrows it.
         */
        override fun resolve(context: ParsingContext, template: NamedColorTemplate, data: JSONObject): NamedColor =
            NamedColor(TemplateResolution.resolve(context, template.name, data, "name") as String,
                (TemplateResolution.resolveWithConverter(context, template.value, data, "value", ColorConverters.STRING_TO_COLOR_INT) as Number).toInt())
    }

    class NamedColorConverter(@JvmField val component: BindingRegistry) :
        JsonDataConverter<JSONObject, NamedColor> {
        override fun serialize(context: ParsingContext, value: NamedColor): JSONObject = JSONObject().apply {
            JsonFields.write(context, this, "name", value.name)
            JsonFields.write(context, this, "type", "color")
            JsonFields.writeWithConverter(context, this, "value", value.value, ColorConverters.COLOR_INT_TO_STRING)
        }

        override fun deserialize(context: ParsingContext, data: JSONObject): NamedColor = NamedColor(
            JsonFields.read(context, data, "name") as String,
            (JsonFields.readWithConverter(context, data, "value", ColorConverters.STRING_TO_COLOR_INT) as Number).toInt())
    }

    class NamedColorTemplateSerializer(@JvmField val component: BindingRegistry) :
        TemplateSerializer<JSONObject, NamedColorTemplate> {

        override fun serialize(context: ParsingContext, value: NamedColorTemplate): JSONObject = JSONObject().apply {
            FieldReader.writeField(context, this, "name", value.name)
            JsonFields.write(context, this, "type", "color")
            FieldReader.writeFieldWithConverter(context, this, "value", value.value, ColorConverters.COLOR_INT_TO_STRING)
        }

        /**
         * allowOverride is read from the outer context before the child context is made, and a
         * null parent passes null fallbacks for both fields.
         */
        override fun deserializeTemplate(context: ParsingContext, parent: NamedColorTemplate?, data: JSONObject): NamedColorTemplate {
            val allowOverride = context.allowOverride()
            val fieldContext = ParsingContexts.childContext(context)
            return NamedColorTemplate(
                FieldReader.readField(fieldContext, data, "name", allowOverride, parent?.name),
                FieldReader.readFieldWithConverter(fieldContext, data, "value", allowOverride, parent?.value,
                    ColorConverters.STRING_TO_COLOR_INT))
        }
    }
}
