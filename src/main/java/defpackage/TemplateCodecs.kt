/*
 * Groups the JSON codecs and resolver for pivot values; each sub-codec or renderer is fetched from
 * the BindingRegistry's value properties on every call. PivotTemplateConverter maps JSON to a
 * PivotTemplate chosen by the "type" field, which defaults to "pivot-fixed". ModelValueConverter
 * parses the two built-in types directly and treats any other type as a template name. A resolved
 * template and the data then go through the registry's template codec, which turns them into a
 * concrete ModelValue.
 */
package defpackage

import org.json.JSONObject

object TemplateCodecs {
    /**
     * Resolves [ModelValue]s from pivot templates and their data.
     */
    class PivotTemplateResolver(private val registry: BindingRegistry) :
        Renderer<JSONObject, PivotTemplate, ModelValue> {

        /**
         * Keeps the variant: a Fixed template yields a Fixed value and a Percentage template
         * yields a Percentage value, each built from the matching renderer's output.
         */
        override fun resolve(
            context: ParseContext, template: PivotTemplate, data: JSONObject,
        ): ModelValue {
            return when (template) {
                is PivotTemplate.Fixed -> {
                    ModelValue.Fixed(
                        registry.templateRenderer.value.resolve(
                            context, template.value, data
                        )
                    )
                }
                is PivotTemplate.Percentage -> {
                    ModelValue.Percentage(
                        registry.percentageRenderer.value.resolve(
                            context, template.value, data
                        )
                    )
                }
            }
        }
    }

    class PivotTemplateConverter(private val registry: BindingRegistry) :
        Converter<JSONObject, PivotTemplate> {
        /**
         * Example: with "type":"x", where the stored template "x" has type "pivot-percentage", the
         * result is a Percentage whose codec gets that template's value as its base.
         */
        override fun deserialize(context: ParseContext, data: JSONObject): PivotTemplate {
            // Read the type first
            var type = JsonFields.readString(context, data, "type")
                ?: "pivot-fixed"
            // A stored template may override the type
            val template = context.templates()[type] as? PivotTemplate
            // A stored type replaces the one read; the as? cast yields null for non-pivot entries,
            // so the read name is kept.
            template?.type()?.let { type = it }

            // A template name whose template gives no type stays unmatched and ends in
            // invalidType.
            return when (type) {
                "pivot-fixed" -> PivotTemplate.Fixed(
                    registry.fixedTemplateCodec.value.deserialize(
                        context,
                        template?.value() as PivotFixedTemplate?, data
                    )
                )
                "pivot-percentage" -> PivotTemplate.Percentage(
                    registry.percentageTemplateCodec.value.deserialize(
                        context,
                        template?.value() as PivotPercentageTemplate?, data
                    )
                )
                else -> throw ParseErrors.invalidType(data, "type", type)
            }
        }

        /**
         * The result is only what the variant's codec writes for the inner value; this method adds
         * no field.
         */
        override fun serialize(context: ParseContext, value: PivotTemplate): JSONObject {
            return when (value) {
                is PivotTemplate.Fixed -> registry.fixedTemplateCodec.value
                    .serialize(context, value.value)
                is PivotTemplate.Percentage -> registry.percentageTemplateCodec.value
                    .serialize(context, value.value)
            }
        }
    }

    class ModelValueConverter(private val registry: BindingRegistry) :
        Converter<JSONObject, ModelValue> {
        override fun deserialize(context: ParseContext, data: JSONObject): ModelValue {
            // Read the type first
            val type = JsonFields.readString(context, data, "type")
                ?: "pivot-fixed"

            // Lastly check and parse the template (if appropriate)
            return when (type) {
                "pivot-fixed" -> ModelValue.Fixed(
                    registry.fixedCodec.value.deserialize(context, data)
                )
                "pivot-percentage" -> ModelValue.Percentage(
                    registry.percentageCodec.value.deserialize(context, data)
                )
                else -> {
                    // The type must name a template that resolves to a PivotTemplate; anything
                    // else throws invalidType.
                    val template = context.templates().resolve(type, data) as? PivotTemplate
                        ?: throw ParseErrors.invalidType(data, "type", type)
                    registry.templateCodec.value
                        .resolve(context, template, data)
                }
            }
        }

        override fun serialize(context: ParseContext, value: ModelValue): JSONObject {
            // A value resolved from a template is written as its concrete variant; no template
            // name is written here.
            return when (value) {
                is ModelValue.Fixed -> registry.fixedCodec.value.serialize(context, value.value)
                is ModelValue.Percentage -> registry.percentageCodec.value
                    .serialize(context, value.value)
            }
        }
    }
}
