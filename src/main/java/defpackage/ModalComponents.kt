/*
 * Groups three converters for the modal type, each holding a BindingRegistry it never reads.
 * Serializing writes only a type field set to "modal". Deserializing and resolving ignore the JSON
 * and return a new Modal or ModalTemplate, so a round trip carries nothing beyond the type tag.
 */
package defpackage

import org.json.JSONObject

class ModalComponents {
    class ModalDeserializer(val component: BindingRegistry) : Converter<JSONObject, Modal> {
        override fun serialize(context: ParseContext, value: Modal): JSONObject {
            val result = JSONObject()
            writeValue(context, result, "type", "modal")
            return result
        }

        override fun deserialize(
            context: ParseContext,
            data: JSONObject
        ): Modal = Modal()

    }

    class ModalTemplateSerializer(val component: BindingRegistry) : TemplateSerializer<JSONObject, ModalTemplate> {
        override fun serialize(context: ParseContext, value: ModalTemplate): JSONObject {
            val result = JSONObject()
            writeValue(context, result, "type", "modal")
            return result
        }

        /**
         * The parent template is ignored, so nothing is inherited from it.
         */
        override fun deserialize(context: ParseContext, parent: ModalTemplate?, data: JSONObject): ModalTemplate =
            ModalTemplate()
    }

    class ModalTemplateResolver(val component: BindingRegistry) : TemplateResolver<JSONObject, ModalTemplate, Modal> {

        override fun resolve(context: ParseContext, template: ModalTemplate, data: JSONObject): Modal =
            Modal()

    }
}
