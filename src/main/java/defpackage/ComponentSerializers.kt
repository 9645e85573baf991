/*
 * Converts transition templates and their rendered values between JSON and typed fade, scale, set
 * and slide variants. Each class takes a kind-specific parser or renderer from the shared
 * BindingRegistry, then wraps or unwraps the matching variant. A value whose type names a stored
 * template, rather than one of the four kinds, is made by looking up that template and rendering
 * it against the JSON through TemplateRenderer.
 */
package defpackage

import org.json.JSONObject

class ComponentSerializers {
    /**
     * Parses and writes TemplateEntity, the template form of a transition.
     */
    class TemplateConverter(component: BindingRegistry) : Converter<JSONObject, TemplateEntity> {

        private val component: BindingRegistry

        init {
            this.component = component
        }

        /**
         * Reads type, then looks that name up in the context's templates. A stored template can
         * replace the type, and its payload becomes the parent passed to the kind parser. Example:
         * type "myFade" stored with type "fade" parses as Fade with that payload, while a plain
         * "fade" with no stored entry parses with a null parent.
         */
        override fun deserialize(
            context: ParseContext,
            data: JSONObject
        ): TemplateEntity {
            var str = JsonFields.readString(context, data, "type")
            val resolve =
                context.getTemplates().get(str) as? TemplateEntity
            if (resolve != null) {
                // A referenced template may override the declared type.
                val type = resolve.getType()
                if (type != null) {
                    str = type
                }
            }
            // The casts below need a stored payload to match the kind chosen by str, or they
            // throw.
            val payload: Any? = resolve?.getPayload()
            // Any type outside the four kinds throws unsupportedValue, naming the JSON and the
            // resolved type.
            return when (str) {
                "fade" ->
                    component.getFadeTemplateParser().value
                        .deserialize(context, payload as FadeTransitionTemplate?, data)
                        .let(TemplateEntity::Fade)

                "scale" ->
                    component.getScaleTemplateParser().value
                        .deserialize(context, payload as ScaleTransitionTemplate?, data)
                        .let(TemplateEntity::Scale)

                "set" ->
                    component.getSetTemplateParser().value
                        .deserialize(context, payload as SetTransitionTemplate?, data)
                        .let(TemplateEntity::Set)

                "slide" ->
                    component.getSlideTemplateParser().value
                        .deserialize(context, payload as SlideTransitionTemplate?, data).let(TemplateEntity::Slide)

                else ->
                    throw ParseErrors.unsupportedValue(data, "type", str)
            }
        }

        /**
         * Sends each variant to the same parser that deserialize uses for that kind, so both
         * directions match.
         */
        override fun serialize(context: ParseContext, value: TemplateEntity): JSONObject? {
            return when (value) {
                is TemplateEntity.Fade ->
                    component.getFadeTemplateParser().value
                        .serialize(context, value.animationTemplate)

                is TemplateEntity.Scale ->
                    component.getScaleTemplateParser().value
                        .serialize(context, value.scaleTransition)

                is TemplateEntity.Set ->
                    component.getSetTemplateParser().value
                        .serialize(context, value.setTemplate)

                is TemplateEntity.Slide ->
                    component.getSlideTemplateParser().value
                        .serialize(context, value.slideTemplate)
            }
        }
    }

    /**
     * Parses and writes TemplateValue3, the concrete form, which accepts either a kind name or a
     * template reference.
     */
    class TemplateValueConverter(component: BindingRegistry) : Converter<JSONObject, TemplateValue3> {

        private val component: BindingRegistry

        init {
            this.component = component
        }

        /**
         * Handles the four built-in kinds first and parses data directly, with no template.
         * Because these return early, a stored template named like a kind is never reached here.
         */
        override fun deserialize(
            context: ParseContext,
            data: JSONObject
        ): TemplateValue3 {
            val str: String = JsonFields.readString(context, data, "type")
            when (str) {
                "set" -> return this.component.getSetValueParser().value
                    .deserialize(context, data)
                    .let(TemplateValue3::Set)
                "fade" -> return component.getFadeValueParser().value
                    .deserialize(context, data)
                    .let(TemplateValue3::Fade)
                "scale" -> return component.getScaleValueParser().value
                    .deserialize(context, data)
                    .let(TemplateValue3::Scale)
                "slide" -> return component.getSlideValueParser().value
                    .deserialize(context, data)
                    .let(TemplateValue3::Slide)
            }


            // resolve gets the data as well as the name. A result that is missing or not a
            // TemplateEntity throws unsupportedValue.
            val resolveTemplate = context.getTemplates().resolve(str, data)
            val templateEntity: TemplateEntity?
            if (resolveTemplate is TemplateEntity) {
                templateEntity = resolveTemplate
            } else {
                templateEntity = null
            }
            if (templateEntity == null) {
                throw ParseErrors.unsupportedValue(data, "type", str)
            }

            // Example: type "pulse" that resolves to a Fade template is rendered by the fade
            // template renderer with data, which gives TemplateValue3.Fade.
            return this.component.getTemplateRenderer().value.render(
                context,
                templateEntity, data
            )
        }

        /**
         * Mirrors deserialize for the built-in kinds only, so a value built from a stored template
         * is written as its kind, with no template name.
         */
        override fun serialize(context: ParseContext, value: TemplateValue3): JSONObject? {
            return when (value) {
                is TemplateValue3.Fade -> component.getFadeValueParser().value
                    .serialize(context, value.fadeValue)

                is TemplateValue3.Scale -> component.getScaleValueParser().value
                    .serialize(context, value.scaleValue)

                is TemplateValue3.Set -> component.getSetValueParser().value
                    .serialize(context, value.setValue)

                is TemplateValue3.Slide -> component.getSlideValueParser().value
                    .serialize(context, value.slideValue)
            }
        }
    }

    class TemplateRenderer(component: BindingRegistry) :
        Renderer<JSONObject, TemplateEntity, TemplateValue3> {
        private val component: BindingRegistry

        init {
            this.component = component
        }

        /**
         * Turns a template plus instance data into a concrete value by sending each variant to its
         * kind's renderer and wrapping the result in the matching TemplateValue3 variant.
         */
        override fun render(
            context: ParseContext,
            template: TemplateEntity,
            data: JSONObject
        ): TemplateValue3 {
            return when (template) {
                is TemplateEntity.Fade -> component.getFadeTemplateRenderer().value
                    .render(context, template.animationTemplate, data)
                    .let(TemplateValue3::Fade)

                is TemplateEntity.Scale -> component.getScaleTemplateRenderer().value
                    .render(context, template.scaleTransition, data)
                    .let(TemplateValue3::Scale)

                is TemplateEntity.Set -> component.getSetTemplateRenderer().value
                    .render(context, template.setTemplate, data)
                    .let(TemplateValue3::Set)

                is TemplateEntity.Slide -> component.getSlideTemplateRenderer().value
                    .render(context, template.slideTemplate, data)
                    .let(TemplateValue3::Slide)
            }
        }
    }

}
