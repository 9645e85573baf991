/*
 * Converts size values between JSON and the Size and SizeTemplate types by reading the "type"
 * field and dispatching to the matching parser taken from ComponentBundle. SizeDeserializer
 * handles concrete sizes. When it meets an unknown type, it looks the name up as a template and
 * passes it to SizeTemplateResolver, which maps each template variant to the same Size variant
 * through its renderer and the incoming data. SizeTemplateDeserializer reads template definitions
 * and can let a named template redirect the type and supply a parent payload. Each serialize
 * dispatches on the value's variant and delegates the wrapped value to that variant's parser.
 */
package defpackage

import org.json.JSONObject

class SizeJsonParser {

    class SizeDeserializer(private val component: ComponentBundle) : Deserializer<JSONObject, Size> {
        override fun deserialize(context: DeserializationContext, data: JSONObject): Size {
            val type = JsonFields.readString(context, data, "type")
            // The three built-in names are matched first, so a template named "fixed" is never
            // consulted here. Any other name must resolve to a SizeTemplate. If resolve gives null
            // or a different kind, unknownType is thrown with the field and the value.
            return when (type) {
                "percentage" -> Size.Percentage(component.percentageParser.value.deserialize(context, data))
                "fixed" -> Size.Fixed(component.fixedParser.value.deserialize(context, data))
                "wrap_content" -> Size.WrapContent(component.wrapContentParser.value.deserialize(context, data))
                else -> {
                    (context.templates.resolve(type, data) as? SizeTemplate)
                        ?.let { component.sizeTemplateResolver.value.resolve(context, it, data) }
                        ?: throw  JsonErrors.unknownType(data, "type", type)
                }
            }
        }

        /**
         * This when expression is exhaustive over Size, so a new Size variant will not compile
         * until a branch is added here.
         */
        override fun serialize(context: DeserializationContext, value: Size): JSONObject {
            return when (value) {
                is Size.Percentage -> component.percentageParser.value.serialize(
                    context,
                    value.value
                )
                is Size.Fixed -> component.fixedParser.value.serialize(context, value.value)
                is Size.WrapContent -> component.wrapContentParser.value.serialize(
                    context,
                    value.value
                )
            }
        }

    }

    class SizeTemplateDeserializer(private val component: ComponentBundle) : Deserializer<JSONObject, SizeTemplate> {
        override fun deserialize(context: DeserializationContext, data: JSONObject): SizeTemplate {
            var type = JsonFields.readString(context, data, "type")
            val template = context.templates.get(type) as? SizeTemplate
            // If the type names a known SizeTemplate, its refOrTemplateType replaces the type. For
            // example, a template "wide" whose refOrTemplateType is "percentage" is parsed as a
            // percentage with wide's payload as parent. Otherwise the type stays as read and the
            // parent is null.
            type = template?.refOrTemplateType ?: type

            // A null template casts to null. A payload whose class does not match the chosen
            // branch throws ClassCastException.
            return when (type) {
                "percentage" -> SizeTemplate.Percentage(component.percentageTemplateParser.value.deserialize(context,
                    template?.payload as PageWidthTemplate?, data))
                "fixed" -> SizeTemplate.Fixed(component.fixedTemplateParser.value.deserialize(context,
                    template?.payload as FixedSizeTemplate?, data))
                "wrap_content" -> SizeTemplate.WrapContent(component.wrapContentTemplateParser.value.deserialize(context,
                    template?.payload as WrapContentSizeTemplate?, data))
                else -> {
                    // Unlike SizeDeserializer, this has no template fallback, so any unresolved
                    // name fails.
                    throw  JsonErrors.unknownType(data, "type", type)
                }
            }
        }

        /**
         * Mirrors SizeDeserializer.serialize but uses the template parsers.
         */
        override fun serialize(context: DeserializationContext, value: SizeTemplate): JSONObject {
            return when (value) {
                is SizeTemplate.Percentage -> component.percentageTemplateParser.value.serialize(
                    context,
                    value.value
                )
                is SizeTemplate.Fixed -> component.fixedTemplateParser.value.serialize(context, value.value)
                is SizeTemplate.WrapContent -> component.wrapContentTemplateParser.value.serialize(
                    context,
                    value.value
                )
            }
        }

    }

    /**
     * Called by SizeDeserializer for named templates. Each template variant produces the Size of
     * the same kind, and its renderer combines the template value with the data.
     */
    class SizeTemplateResolver(private val component: ComponentBundle) : TemplateResolver<JSONObject, SizeTemplate, Size> {
        override fun resolve(context: DeserializationContext, template: SizeTemplate, data: JSONObject) =
            when (template) {
                is SizeTemplate.Percentage -> Size.Percentage(component.percentageRenderer.value.resolve(context, template.value, data))
                is SizeTemplate.Fixed -> Size.Fixed(component.fixedRenderer.value.resolve(context, template.value, data))
                is SizeTemplate.WrapContent -> Size.WrapContent(component.wrapContentRenderer.value.resolve(context, template.value, data))
            }
    }
}
