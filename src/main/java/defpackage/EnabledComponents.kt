/*
 * Handles the single "is_enabled" boolean field in three forms: a template that can take its value
 * from a parent template, a value parsed directly from JSON, and a value resolved from a template
 * plus concrete JSON data. Every path converts with TypeConverters.toBoolean and
 * ColorConverters.anyToBoolean. Deserializer and Resolver both fall back to the shared
 * constant-true expression when the read yields null, so the IsEnabledTemplate they build never
 * holds a null isEnabled.
 */
package defpackage

import org.json.JSONObject

/**
 * Parsing, template parsing and template resolution of the "is_enabled" property.
 */
class EnabledComponents {
    class TemplateSerializerImpl(private val component: BindingRegistry) :
        TemplateSerializer<JSONObject, JsonEntityTemplate> {

        /**
         * The parent template's isEnabled is passed as the fallback, so a child template can take
         * the parent's value; with no parent, null is passed. Leniency is read once from the
         * context and forwarded.
         */
        override fun deserialize(context: ParseContext, parent: JsonEntityTemplate?, data: JSONObject): JsonEntityTemplate {
            val isLenient = context.isLenient()
            return JsonEntityTemplate(
                isEnabled = TemplateFields.readOptionalFieldWithExpression(
                    context.forField(), data, "is_enabled", TypeConverters.toBoolean, isLenient,
                    parent?.isEnabled, ColorConverters.anyToBoolean
                )
            )
        }

        override fun serialize(context: ParseContext, value: JsonEntityTemplate): JSONObject {
            return JSONObject().apply {
                TemplateFields.writeFieldWithExpression(context, this, "is_enabled", value.isEnabled)
            }
        }
    }

    class Deserializer(private val component: BindingRegistry) : Converter<JSONObject, IsEnabledTemplate> {
        /**
         * The constant-true expression is passed to the reader and also used after ?:, so a null
         * result still produces an enabled value.
         */
        override fun deserialize(context: ParseContext, data: JSONObject): IsEnabledTemplate
                = IsEnabledTemplate(
            isEnabled = ExpressionFields.readOptionalExpression(context, data, "is_enabled",
                TypeConverters.toBoolean,
                ColorConverters.anyToBoolean, expression
            ) ?: expression
        )

        override fun serialize(context: ParseContext, value: IsEnabledTemplate): JSONObject {
            return JSONObject().apply {
                ExpressionFields.writeExpression(context, this, "is_enabled", value.isEnabled)
            }
        }
    }

    class Resolver(private val component: BindingRegistry) : Renderer<JSONObject, JsonEntityTemplate, IsEnabledTemplate> {
        /**
         * Merges the template's field with the concrete data, using the same true default as
         * Deserializer.
         */
        override fun resolve(context: ParseContext, template: JsonEntityTemplate, data: JSONObject): IsEnabledTemplate {
            return IsEnabledTemplate(
                isEnabled = TemplateResolution.resolveOptional(context, template.isEnabled, data, "is_enabled",
                    TypeConverters.toBoolean,
                    ColorConverters.anyToBoolean,
                    expression
                ) ?: expression
            )
        }
    }

    companion object {
        /**
         * Shared by Deserializer and Resolver, and created once with the companion object rather
         * than once per instance.
         */
        private val expression = ColorExpression.constant(true)
    }
}
