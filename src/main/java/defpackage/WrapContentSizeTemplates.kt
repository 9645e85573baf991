/*
 * Converts WrapContentSize and its template form to and from JSON. TemplateRenderer resolves a
 * template against data into a final value. JsonConverter reads and writes that value directly.
 * JsonTemplateSerializer does the same for the template and takes a parent template into account.
 * Each class gets its size parsers from the BindingRegistry it holds, and all of them use the keys
 * constrained, max_size and min_size.
 */
package defpackage

import org.json.JSONObject

/**
 * Template and JSON helpers for [WrapContentSize].
 */
class WrapContentSizeTemplates {
    class TemplateRenderer(
        @JvmField val component: BindingRegistry
    ) : Renderer<JSONObject, WrapContentSizeTemplate, WrapContentSize> {

        override fun resolve(context: DeserializationContext, template: WrapContentSizeTemplate, data: JSONObject): WrapContentSize {
            // constrained goes through resolveExpression with boolean typing, while both size
            // fields use resolveOptional and may come back null.
            val constrained = TemplateResolution.resolveExpression(context, template.constrained, data, "constrained", TypeHelper.BOOLEAN_TYPE, ColorConverters.ANY_TO_BOOLEAN)
            // The cast is to a nullable SizeValue, so an absent size passes through as null.
            val maxSize = TemplateResolution.resolveOptional(context, template.maxSize, data, "max_size", component.sizeJsonTemplateResolver(), component.sizeJsonEntityParser()) as WrapContentSize.SizeValue?
            val minSize = TemplateResolution.resolveOptional(context, template.minSize, data, "min_size", component.sizeJsonTemplateResolver(), component.sizeJsonEntityParser()) as WrapContentSize.SizeValue?
            return WrapContentSize(constrained, maxSize, minSize)
        }
    }

    class JsonConverter(
        @JvmField val component: BindingRegistry
    ) : Converter<JSONObject, WrapContentSize> {

        /**
         * Reads the same three keys as the renderer, but straight from data using only the entity
         * parser; the type key is not read.
         */
        override fun deserialize(context: DeserializationContext, data: JSONObject): WrapContentSize {
            val constrained = TemplateExpressions.readExpression(context, data, "constrained", TypeHelper.BOOLEAN_TYPE, ColorConverters.ANY_TO_BOOLEAN)
            val maxSize = JsonFields.readOptional(context, data, "max_size", component.sizeJsonEntityParser()) as WrapContentSize.SizeValue?
            val minSize = JsonFields.readOptional(context, data, "min_size", component.sizeJsonEntityParser()) as WrapContentSize.SizeValue?
            return WrapContentSize(constrained, maxSize, minSize)
        }

        override fun serialize(context: DeserializationContext, value: WrapContentSize): JSONObject {
            val obj = JSONObject()
            TemplateExpressions.writeExpression(context, obj, "constrained", value.constrained)
            JsonFields.write(context, obj, "max_size", value.maxSize, component.sizeJsonEntityParser())
            JsonFields.write(context, obj, "min_size", value.minSize, component.sizeJsonEntityParser())
            // type is written last with the fixed value wrap_content, and deserialize never reads
            // it back.
            JsonFields.writeString(context, obj, "type", "wrap_content")
            return obj
        }
    }

    /**
     * Works on the template form, so it uses sizeJsonTemplateParser instead of the entity parser
     * that JsonConverter uses.
     */
    class JsonTemplateSerializer(@JvmField val component: BindingRegistry) : TemplateSerializer<JSONObject, WrapContentSizeTemplate> {
        override fun serialize(context: DeserializationContext, value: WrapContentSizeTemplate): JSONObject {
            val obj = JSONObject()
            FieldReader.writeExpression(context, obj, "constrained", value.constrained)
            FieldReader.write(context, obj, "max_size", value.maxSize, component.sizeJsonTemplateParser())
            FieldReader.write(context, obj, "min_size", value.minSize, component.sizeJsonTemplateParser())
            JsonFields.writeString(context, obj, "type", "wrap_content")
            return obj
        }

        override fun deserialize(context: DeserializationContext, parent: WrapContentSizeTemplate?, data: JSONObject): WrapContentSizeTemplate {
            // Fetched once and passed with the parent's matching field to every reader, so all
            // three fields get the same override flag.
            val allowPropertyOverride = context.allowPropertyOverride()
            val logger = context.withLogger()
            // A null parent passes null to every reader as the parent value.
            return WrapContentSizeTemplate(
                constrained = FieldReader.readOptionalFieldWithExpression(logger, data, "constrained", TypeHelper.BOOLEAN_TYPE, allowPropertyOverride, parent?.constrained, ColorConverters.ANY_TO_BOOLEAN),
                maxSize = FieldReader.readOptionalField(logger, data, "max_size", allowPropertyOverride, parent?.maxSize, component.sizeJsonTemplateParser()),
                minSize = FieldReader.readOptionalField(logger, data, "min_size", allowPropertyOverride, parent?.minSize, component.sizeJsonTemplateParser())
            )
        }
    }

}
