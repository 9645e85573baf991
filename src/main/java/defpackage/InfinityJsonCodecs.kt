/*
 * Groups three JSON codecs for InfinityValue and its template that carry no data. Serializing
 * writes only a "type" field set to "infinity", and reading ignores the JSON and returns a fresh,
 * empty instance.
 */
package defpackage

import org.json.JSONObject

class InfinityJsonCodecs {

    class InfinityDeserializer(private val component: ComponentBundle) :
        Deserializer<JSONObject, InfinityValue> {

        override fun serialize(context: DeserializationContext, value: InfinityValue): JSONObject {
            return JSONObject().apply {
                putField(context, this, "type", "infinity")
            }
        }

        override fun deserialize(
            context: DeserializationContext,
            data: JSONObject
        ): InfinityValue {
            // The data is not read, so every call returns a new InfinityValue whatever the JSON
            // holds.
            return InfinityValue()
        }
    }

    class InfinityTemplateSerializer(private val component: ComponentBundle) :
        TemplateSerializer<JSONObject, InfinityValueTemplate> {

        override fun serialize(context: DeserializationContext, value: InfinityValueTemplate): JSONObject {
            return JSONObject().apply {
                putField(context, this, "type", "infinity")
            }
        }

        override fun deserialize(context: DeserializationContext, parent: InfinityValueTemplate?, data: JSONObject): InfinityValueTemplate {
            // Both parent and data are ignored, and the result is always a new, empty template.
            return InfinityValueTemplate()
        }
    }

    class InfinityResolver(private val component: ComponentBundle) :
        TemplateResolver<JSONObject, InfinityValueTemplate, InfinityValue> {

        override fun resolve(
            context: DeserializationContext,
            template: InfinityValueTemplate,
            data: JSONObject
        ): InfinityValue {
            // Neither the template nor the JSON affects the result.
            return InfinityValue()
        }
    }
}
