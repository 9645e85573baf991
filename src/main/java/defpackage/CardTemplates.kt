/*
 * Converts DivFocus values between JSON, templates and resolved objects for five fields:
 * background, border, next_focus_ids, on_blur and on_focus. DivFocusTemplateSerializer reads a
 * template from JSON, also handing each field reader the matching field of a parent template.
 * DivFocusRenderer then merges such a template with data JSON into a DivFocus, while
 * DivFocusConverter writes and reads a finished DivFocus directly. Every class takes its
 * validators, converters and parsers from the shared BindingRegistry, so changing a field's
 * handling there affects all three. The JSON keys are repeated in each class and must stay
 * identical for the formats to agree.
 */
package defpackage

import org.json.JSONObject

/**
 * The private constructor keeps the outer class from being instantiated outside itself, so it only
 * groups the nested classes.
 */
class CardTemplates private constructor() {

    /**
     * Produces a resolved DivFocus from a DivFocusTemplate plus the data JSON it is applied to.
     */
    class DivFocusRenderer(private val component: BindingRegistry) :
        Renderer<JSONObject, DivFocusTemplate, DivFocus> {
        /**
         * Each field is looked up in data under its snake_case key, with the template's value as
         * prev. Background, on_blur and on_focus go through resolveOptionalValue, while border and
         * next_focus_ids use resolveOptionalField, mirroring the list-versus-single split in the
         * template serializer.
         */
        override fun resolve(
            context: ParseContext,
            template: DivFocusTemplate,
            data: JSONObject
        ): DivFocus {
            return DivFocus(
                background = TemplateResolution.resolveOptionalValue(
                    context = context,
                    prev = template.background,
                    current = data,
                    fieldName = "background",
                    validator = component.backgroundTemplateValidator(),
                    converter = component.backgroundConverter()
                ),
                border = TemplateResolution.resolveOptionalField(
                    context = context,
                    prev = template.border,
                    current = data,
                    fieldName = "border",
                    validator = component.borderTemplateValidator(),
                    converter = component.borderConverter()
                ),
                nextFocusIds = TemplateResolution.resolveOptionalField(
                    context = context,
                    prev = template.nextFocusIds,
                    current = data,
                    fieldName = "next_focus_ids",
                    validator = component.nextFocusIdsTemplateValidator(),
                    converter = component.nextFocusIdsConverter()
                ),
                onBlur = TemplateResolution.resolveOptionalValue(
                    context = context,
                    prev = template.onBlur,
                    current = data,
                    fieldName = "on_blur",
                    validator = component.actionTemplateValidator(),
                    converter = component.actionConverter()
                ),
                onFocus = TemplateResolution.resolveOptionalValue(
                    context = context,
                    prev = template.onFocus,
                    current = data,
                    fieldName = "on_focus",
                    validator = component.actionTemplateValidator(),
                    converter = component.actionConverter()
                ))
        }
    }

    /**
     * Direct JSON mapping of a resolved DivFocus, with no template or parent involved.
     */
    class DivFocusConverter(private val component: BindingRegistry) :
        Converter<JSONObject, DivFocus> {
        /**
         * Writes each property under the same keys the renderer and template reader use, picking
         * the Value or Field writer that matches how deserialize reads it back.
         */
        override fun serialize(context: ParseContext, value: DivFocus): JSONObject {
            val jsonObject = JSONObject()
            JsonFields.writeOptionalValue(context, jsonObject, "background", value.background, component.backgroundConverter())
            JsonFields.writeOptionalField(context, jsonObject, "border", value.border, component.borderConverter())
            JsonFields.writeOptionalField(context, jsonObject, "next_focus_ids", value.nextFocusIds, component.nextFocusIdsConverter())
            JsonFields.writeOptionalValue(context, jsonObject, "on_blur", value.onBlur, component.actionConverter())
            JsonFields.writeOptionalValue(context, jsonObject, "on_focus", value.onFocus, component.actionConverter())
            return jsonObject
        }

        /**
         * Arguments are positional, so their order must match the DivFocus constructor:
         * background, border, next focus ids, on blur, on focus. Swapping on_blur and on_focus,
         * which share actionConverter, would still compile but exchange the two actions.
         */
        override fun deserialize(context: ParseContext, data: JSONObject): DivFocus {
            return DivFocus(
                JsonFields.readOptionalValue(context, data, "background", component.backgroundConverter()),
                JsonFields.readOptionalField(context, data, "border", component.borderConverter()),
                JsonFields.readOptionalField(context, data, "next_focus_ids", component.nextFocusIdsConverter()),
                JsonFields.readOptionalValue(context, data, "on_blur", component.actionConverter()),
                JsonFields.readOptionalValue(context, data, "on_focus", component.actionConverter())
            )
        }
    }

    /**
     * Reads and writes DivFocusTemplate JSON, producing the template type that DivFocusRenderer
     * takes.
     */
    class DivFocusTemplateSerializer(private val component: BindingRegistry) :
        TemplateSerializer<JSONObject, DivFocusTemplate> {
        /**
         * Mirrors resolve key for key and parser for parser, using list writers for background,
         * on_blur and on_focus and single-field writers for border and next_focus_ids.
         */
        override fun serialize(context: ParseContext, value: DivFocusTemplate): JSONObject {
            val jsonObject = JSONObject()
            FieldReader.writeOptionalListField(context, jsonObject, "background", value.background, component.backgroundTemplateParser())
            FieldReader.writeOptionalField(context, jsonObject, "border", value.border, component.borderTemplateParser())
            FieldReader.writeOptionalField(context, jsonObject, "next_focus_ids", value.nextFocusIds, component.nextFocusIdsTemplateParser())
            FieldReader.writeOptionalListField(context, jsonObject, "on_blur", value.onBlur, component.actionTemplateParser())
            FieldReader.writeOptionalListField(context, jsonObject, "on_focus", value.onFocus, component.actionTemplateParser())
            return jsonObject
        }

        override fun resolve(
            context: ParseContext,
            parent: DivFocusTemplate?,
            data: JSONObject
        ): DivFocusTemplate {
            // Leniency is read once from the incoming context and passed to all five field reads.
            val isLenient = context.isLenient()
            // Every field read below goes through this wrapped context instead of the original
            // one.
            val errorsContext = withErrorsCollector(context)

            // Each reader also receives the matching field of parent, or null when resolve is
            // called without a parent, so what a child template inherits depends on the parent
            // passed in.
            return DivFocusTemplate(
                background = FieldReader.readOptionalListField(
                    errorsContext,
                    data,
                    "background",
                    isLenient,
                    parent?.background,
                    component.backgroundTemplateParser()
                ),
                border = FieldReader.readOptionalField(
                    errorsContext,
                    data,
                    "border",
                    isLenient,
                    parent?.border,
                    component.borderTemplateParser()
                ),
                nextFocusIds = FieldReader.readOptionalField(
                    errorsContext,
                    data,
                    "next_focus_ids",
                    isLenient,
                    parent?.nextFocusIds,
                    component.nextFocusIdsTemplateParser()
                ),
                onBlur = FieldReader.readOptionalListField(
                    errorsContext,
                    data,
                    "on_blur",
                    isLenient,
                    parent?.onBlur,
                    component.actionTemplateParser()
                ),
                onFocus = FieldReader.readOptionalListField(
                    errorsContext,
                    data,
                    "on_focus",
                    isLenient,
                    parent?.onFocus,
                    component.actionTemplateParser()
                )
            )
        }
    }
}
