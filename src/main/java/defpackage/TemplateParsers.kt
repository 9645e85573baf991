/*
 * Turns JSON objects into Fixed or Relative value variants through three cooperating classes that
 * take their sub-parsers from a ComponentBundle. ResolvableValueDeserializer handles "fixed" and
 * "relative" itself and sends any other type name through the context's templates and then
 * DivValueResolver. DivValueDeserializer maps a template name to that template's own type and
 * hands the template entity to the div parsers. DivValueResolver combines a parsed DivValue
 * template with the JSON data into a ResolvableValue.
 */
package defpackage

import org.json.JSONObject

class TemplateParsers {

    class ResolvableValueDeserializer(
        private val component: ComponentBundle
    ) : Deserializer<JSONObject, ResolvableValue> {
        override fun deserialize(context: DeserializationContext, data: JSONObject): ResolvableValue {
            val type: String = JsonPropertyReader.readString(context, data, "type")
            return when (type) {
                "fixed" -> ResolvableValue.Fixed((component.fixedValueParser.value as FixedTemplates.ValueParser).deserialize(context, data))
                "relative" -> ResolvableValue.Relative((component.relativeValueParser.value as RelativeTemplates.ValueParser).deserialize(context, data))
                else -> {
                    // Any other type is treated as a template name; a null or non-DivValue parse
                    // result ends in the error built by invalidType.
                    val v = context.templates.parse(type, data) as? DivValue
                        ?: throw invalidType(data, "type", type)
                    (component.divValueResolver.value as DivValueResolver).resolve(context, v, data)
                }
            }
        }

        /**
         * The when has no else branch, so every subtype needs its own branch here and in the
         * matching whens below.
         */
        override fun serialize(context: DeserializationContext, value: ResolvableValue): JSONObject {
            return when (value) {
                is ResolvableValue.Fixed -> (component.fixedValueParser.value as FixedTemplates.ValueParser).serialize(context, value.value)
                is ResolvableValue.Relative -> (component.relativeValueParser.value as RelativeTemplates.ValueParser).serialize(context, value.value)
            }
        }
    }

    class DivValueDeserializer(
        private val component: ComponentBundle
    ) : Deserializer<JSONObject, DivValue> {
        override fun deserialize(context: DeserializationContext, data: JSONObject): DivValue {
            var type: String = JsonPropertyReader.readString(context, data, "type")
            // A lookup result that is not a DivValue counts as no template and leaves type
            // unchanged.
            val template = context.templates[type] as? DivValue
            // For example, a type of "my_tpl" that names a template whose type is "fixed" becomes
            // "fixed", and that template's entity goes to the fixed parser as its base. With no
            // template, the entity argument is null.
            type = template?.type ?: type
            return when (type) {
                "fixed" -> DivValue.Fixed((component.fixedDivParser.value as FixedTemplates.DivParser).resolve(context, template?.entity as FixedEntity?, data))
                "relative" -> DivValue.Relative((component.relativeDivParser.value as RelativeTemplates.DivParser).resolve(context, template?.entity as TemplateEntity?, data))
                else -> throw invalidType(data, "type", type)
            }
        }

        override fun serialize(context: DeserializationContext, value: DivValue): JSONObject {
            return when (value) {
                is DivValue.Fixed -> (component.fixedDivParser.value as FixedTemplates.DivParser).serialize(context, value.value)
                is DivValue.Relative -> (component.relativeDivParser.value as RelativeTemplates.DivParser).serialize(context, value.value)
            }
        }
    }

    class DivValueResolver(
        private val component: ComponentBundle
    ) : TemplateResolver<JSONObject, DivValue, ResolvableValue> {
        override fun resolve(context: DeserializationContext, template: DivValue, data: JSONObject): ResolvableValue {
            return when (template) {
                is DivValue.Fixed -> ResolvableValue.Fixed((component.fixedDivResolver.value as FixedTemplates.DivResolver).resolve(context, template.value, data))
                is DivValue.Relative -> ResolvableValue.Relative((component.relativeDivResolver.value as RelativeTemplates.DivResolver).resolve(context, template.value, data))
            }
        }
    }
}
