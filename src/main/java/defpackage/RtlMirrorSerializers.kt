/*
 * Groups the JSON converters for the rtl_mirror type. Deserializing or resolving ignores the input
 * and returns a new empty object. Serializing writes only the "type" field.
 */
package defpackage

import org.json.JSONObject

internal class RtlMirrorSerializers {
//region Serialization

    class RtlMirrorTemplateSerializer(
        private val component: ComponentBundle,
    ) : TemplateSerializer<JSONObject, RtlMirrorTemplate> {
        /**
         * Neither the parent template nor the data is read, so each call yields a fresh template.
         */
        override fun deserialize(
            context: DeserializationContext,
            parent: RtlMirrorTemplate?,
            data: JSONObject
        ): RtlMirrorTemplate {
            return RtlMirrorTemplate()
        }

        /**
         * The output is always the one-field object {"type":"rtl_mirror"}.
         */
        override fun serialize(context: DeserializationContext, value: RtlMirrorTemplate): JSONObject = JSONObject().also {
            JsonParsing.putField(context, it, "type", "rtl_mirror")
        }
    }

    class RtlMirrorDeserializer(
        private val component: ComponentBundle,
    ) : Deserializer<JSONObject, RtlMirror> {
        override fun deserialize(context: DeserializationContext, data: JSONObject): RtlMirror {
            return RtlMirror()
        }

        override fun serialize(context: DeserializationContext, value: RtlMirror): JSONObject = JSONObject().also {
            JsonParsing.putField(context, it, "type", "rtl_mirror")
        }
    }

//endregion



    class RtlMirrorTemplateResolver(
        private val component: ComponentBundle,
    ) : TemplateResolver<JSONObject, RtlMirrorTemplate, RtlMirror> {
        /**
         * The template and data are unused, so resolving gives the same kind of empty result as
         * direct deserialization.
         */
        override fun resolve(context: DeserializationContext, template: RtlMirrorTemplate, data: JSONObject): RtlMirror {
            return RtlMirror()
        }
    }

}
