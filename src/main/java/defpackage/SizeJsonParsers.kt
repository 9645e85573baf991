/*
 * Reads and writes JSON for a size that is either infinity or fixed, in both plain and template
 * form. Each nested class picks a branch from the "type" field or from the sealed subtype, then
 * hands the work to the matching infinity or fixed parser taken from the BindingRegistry. Parsed
 * templates go to the resolver, and the plain deserializer uses that resolver for type names that
 * aren't built in, so all three classes must stay in step on the two names.
 */
package defpackage

import org.json.JSONObject

class SizeJsonParsers {
    class InfinityOrFixedDeserializer(private val component: BindingRegistry) : Deserializer<JSONObject, InfinityOrFixed> {
        /**
         * Both built-in names parse the same object with the matching entity parser; for example,
         * type "fixed" wraps the fixed parser's result in InfinityOrFixed.Fixed. A name that
         * doesn't resolve to an InfinityOrFixedTemplate fails with an invalid-type error that
         * names the string.
         */
        override fun deserialize(context: DeserializationContext, data: JSONObject) =
            when (val string = JsonFields.readString(context, data, "type")) {
                 "infinity" -> InfinityOrFixed.Infinity((this.component.infinityDeserializer().value as InfinityJsonParsers.EntityDeserializer).deserialize(context, data))
                 "fixed" -> InfinityOrFixed.Fixed((this.component.fixedDeserializer().value as FixedJsonParsers.EntityDeserializer).deserialize(context, data))
                 else -> {
                     // Any other type names a registered template that is resolved against the data
                     val template = context.templates().resolve(string, data) as? InfinityOrFixedTemplate
                         ?: throw ParseErrors.invalidType(data, "type", string)
                     (this.component.templateResolver().value as InfinityOrFixedTemplateResolver).resolve(context, template, data)
                 }
            }

        /**
         * The branch comes from the subtype alone, and the inner serializer's output is returned
         * unchanged.
         */
        override fun serialize(context: DeserializationContext, value: InfinityOrFixed) = when (value) {
            is InfinityOrFixed.Infinity -> (this.component.infinityDeserializer().value as InfinityJsonParsers.EntityDeserializer).serialize(context, value.value)
            is InfinityOrFixed.Fixed -> (this.component.fixedDeserializer().value as FixedJsonParsers.EntityDeserializer).serialize(context, value.value)
        }
    }

    class InfinityOrFixedTemplateDeserializer(private val component: BindingRegistry) : Deserializer<JSONObject, InfinityOrFixedTemplate> {
        override fun deserialize(context: DeserializationContext, data: JSONObject): InfinityOrFixedTemplate {
            val string = JsonFields.readString(context, data, "type")
            // A registered template name supplies both the base type and a parent definition to
            // build on; an unknown name is used as the type itself, with no parent.
            val template = context.templates().get(string) as? InfinityOrFixedTemplate
            // For example, a template registered with type "fixed" goes to the fixed template
            // parser with its definition, while a raw "fixed" goes there with null.
            val type = template?.type ?: string
            when (type) {
                "infinity" -> return InfinityOrFixedTemplate.Infinity((this.component.infinityTemplateDeserializer().value as InfinityJsonParsers.TemplateDeserializer).parse(context, template?.definition as InfinityTemplate?, data))
                "fixed" -> return InfinityOrFixedTemplate.Fixed((this.component.fixedTemplateDeserializer().value as FixedJsonParsers.TemplateDeserializer).parse(context, template?.definition as FixedTemplate?, data))
            }
            // Reached only when the resolved type matches neither name; the error reports the
            // resolved type, which can differ from the raw string.
            throw ParseErrors.invalidType(data, "type", type)
        }

        override fun serialize(context: DeserializationContext, value: InfinityOrFixedTemplate) = when (value) {
            is InfinityOrFixedTemplate.Infinity -> (this.component.infinityTemplateDeserializer().value as InfinityJsonParsers.TemplateDeserializer).serialize(context, value.value)
            is InfinityOrFixedTemplate.Fixed -> (this.component.fixedTemplateDeserializer().value as FixedJsonParsers.TemplateDeserializer).serialize(context, value.value)
        }
    }

    class InfinityOrFixedTemplateResolver(private val component: BindingRegistry) : TemplateResolver<JSONObject, InfinityOrFixedTemplate, InfinityOrFixed> {
        /**
         * The subtype is kept, so an Infinity template always yields an Infinity value, filled in
         * from data by the infinity resolver.
         */
        override fun resolve(context: DeserializationContext, template: InfinityOrFixedTemplate, data: JSONObject): InfinityOrFixed {
            return when (template) {
                is InfinityOrFixedTemplate.Infinity -> InfinityOrFixed.Infinity((this.component.infinityResolver().value as InfinityJsonParsers.TemplateResolverImpl).resolve(context, template.value, data))
                is InfinityOrFixedTemplate.Fixed -> InfinityOrFixed.Fixed((this.component.fixedResolver().value as FixedJsonParsers.TemplateResolverImpl).resolve(context, template.value, data))
            }
        }
    }
}
