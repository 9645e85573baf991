/*
 * Groups three JSON codecs for the clear-focus action, and none of them reads any field from its
 * input. Rendering, deserializing and template creation each return a fresh empty object. Both
 * serialize methods write only a type field set to clear_focus.
 */
package defpackage

import org.json.JSONObject

class ClearFocusCodecs {
    class TemplateRenderer(private val component: BindingRegistry) : Renderer<JSONObject, ClearFocusTemplate, ClearFocusValue> {
        override fun render(context: ParseContext, template: ClearFocusTemplate, data: JSONObject): ClearFocusValue {
            return ClearFocusValue()
        }
    }

    class JsonDeserializer(private val component: BindingRegistry) : Deserializer<JSONObject, ClearFocusValue> {
        override fun serialize(context: ParseContext, value: ClearFocusValue): JSONObject {
            val res = JSONObject()
            // The type tag is the only output, and deserialize ignores it along with every other
            // key.
            JsonFields.write(context, res, "type", "clear_focus")
            return res
        }

        override fun deserialize(
            context: ParseContext,
            data: JSONObject,
        ): ClearFocusValue {
            return ClearFocusValue()
        }
    }

    class TemplateCodec(private val component: BindingRegistry) : TemplateSerializer<JSONObject, ClearFocusTemplate> {
        override fun create(
            context: ParseContext,
            parent: ClearFocusTemplate?,
            data: JSONObject
        ): ClearFocusTemplate {
            // parent is ignored, so a new template inherits nothing from a parent template.
            return ClearFocusTemplate()
        }

        override fun serialize(context: ParseContext, value: ClearFocusTemplate): JSONObject {
            val res = JSONObject()
            JsonFields.write(context, res, "type", "clear_focus")
            return res
        }
    }
}
