/*
 * Converts component values and templates between JSON and typed forms by dispatching on the JSON
 * "type" field to solid or particle adapters, which are cast from lazily held entries in a
 * BindingRegistry. A type that is neither "solid" nor "particles" is treated as a named template
 * and resolved through ComponentTemplateResolver, which splits again by the template's kind.
 * Serialization runs the other way and picks the adapter by the value's subclass.
 */
package defpackage

import org.json.JSONObject

class ComponentJsonAdapters {
    /**
     * Reads a concrete component, either a built-in kind or one derived from a template registered
     * in the context.
     */
    class ComponentValueAdapter(private val component: BindingRegistry) : Deserializer<JSONObject, ComponentValue> {
        override fun deserialize(context: DeserializationContext, data: JSONObject): ComponentValue {
            return when (val type = JsonParsing.readString(context, data, "type")) {
                "solid" -> ComponentValue.Solid(
                    (component.solidComponent.value as SolidJsonAdapters.ComponentAdapter).deserialize(
                        context,
                        data
                    )
                )
                "particles" -> ComponentValue.Particles(
                    (component.particleComponent.value as ParticleJsonAdapters.ComponentAdapter).deserialize(
                        context,
                        data
                    )
                )
                else -> {
                    // Any other type string is treated as a template name; for example, type
                    // "fireworks" succeeds only if context.templates.resolve yields a
                    // ComponentTemplate for it, and otherwise fails with an invalid-type error
                    // that names the "type" field.
                    val template = context.templates.resolve(type, data) as? ComponentTemplate
                        ?: throw JsonErrors.invalidType(data, "type", type)
                    (component.componentTemplateResolver.value as ComponentTemplateResolver).resolve(
                        context,
                        template,
                        data
                    )
                }
            }
        }

        /**
         * Only the two built-in subclasses can be written out; any other ComponentValue subclass
         * throws.
         */
        override fun serialize(context: DeserializationContext, value: ComponentValue): JSONObject {
            return when (value) {
                is ComponentValue.Solid -> (component.solidComponent.value as SolidJsonAdapters.ComponentAdapter).serialize(
                    context,
                    value.component
                )
                is ComponentValue.Particles -> (component.particleComponent.value as ParticleJsonAdapters.ComponentAdapter).serialize(
                    context,
                    value.component
                )
                else -> throw InvalidStateException()
            }
        }
    }

    class ComponentTemplateAdapter(private val component: BindingRegistry) : Deserializer<JSONObject, ComponentTemplate> {
        override fun deserialize(context: DeserializationContext, data: JSONObject): ComponentTemplate {
            var type = JsonParsing.readString(context, data, "type")
            // A type that names a registered template takes that template's typeOverride, if one
            // is set, and passes its base template to the built-in adapter so the data can extend
            // it; for example, type "spark" with a template overriding to "particles" yields a
            // Particles template built on that reference.
            val ref = context.templates[type] as? ComponentTemplate
            ref?.typeOverride?.let { type = it }
            return when (type) {
                "solid" -> ComponentTemplate.Solid(
                    (component.solidTemplate.value as SolidJsonAdapters.TemplateAdapter).deserialize(
                        context,
                        ref?.template as SolidTemplate?,
                        data
                    )
                )
                "particles" -> ComponentTemplate.Particles(
                    (component.particleTemplate.value as ParticleJsonAdapters.TemplateAdapter).deserialize(
                        context,
                        ref?.template as ParticleTemplate?,
                        data
                    )
                )
                else -> throw JsonErrors.invalidType(data, "type", type)
            }
        }

        /**
         * Mirrors the value serializer for templates: the subclass picks the adapter, and an
         * unknown subclass throws.
         */
        override fun serialize(context: DeserializationContext, value: ComponentTemplate): JSONObject {
            return when (value) {
                is ComponentTemplate.Solid -> (component.solidTemplate.value as SolidJsonAdapters.TemplateAdapter).serialize(
                    context,
                    value.template
                )
                is ComponentTemplate.Particles -> (component.particleTemplate.value as ParticleJsonAdapters.TemplateAdapter).serialize(
                    context,
                    value.template
                )
                else -> throw InvalidStateException()
            }
        }
    }

    class ComponentTemplateResolver(private val component: BindingRegistry) : TemplateResolver<JSONObject, ComponentTemplate, ComponentValue> {
        /**
         * Keeps the kind intact: a Solid template yields a Solid value and a Particles template
         * yields a Particles value, each filled from the instance data.
         */
        override fun resolve(context: DeserializationContext, template: ComponentTemplate, data: JSONObject): ComponentValue {
            return when (template) {
                is ComponentTemplate.Solid -> ComponentValue.Solid(
                    (component.solidTemplateResolver.value as SolidJsonAdapters.TemplateResolver).resolve(
                        context,
                        template.template,
                        data
                    )
                )
                is ComponentTemplate.Particles -> ComponentValue.Particles(
                    (component.particleTemplateResolver.value as ParticleJsonAdapters.TemplateResolver).resolve(
                        context,
                        template.template,
                        data
                    )
                )
                else -> throw InvalidStateException()
            }
        }
    }
}
