/*
 * Converts a name/value pair between JSONObject and two forms: a resolved pair and a template.
 * ComponentDeserializer reads and writes a ResolvedPair directly. TemplateParser builds a
 * PairTemplate whose fields can fall back to a parent template's fields. Resolver combines a
 * PairTemplate with JSON data to produce a ResolvedPair. All three read both fields as strings
 * under the keys "name" and "value".
 */
package defpackage

import org.json.JSONObject

class NamedPairJsonParser {

    class ComponentDeserializer(val component: BindingRegistry) : Deserializer<JSONObject, ResolvedPair> {
        override fun deserialize(context: ParseContext, data: JSONObject): ResolvedPair {
            val name = readExpression(context, data, "name", TYPE_HELPER_STRING)
            val value = readExpression(context, data, "value", TYPE_HELPER_STRING)
            return ResolvedPair(
                name,
                value)
        }

        /**
         * Writes the same two keys that deserialize reads.
         */
        override fun serialize(context: ParseContext, value: ResolvedPair): JSONObject {
            return JSONObject().also {
                writeExpression(context, it, "name", value.name)
                writeExpression(context, it, "value", value.value)
            }
        }
    }

    class TemplateParser(val component: BindingRegistry) : TemplateSerializer<PairTemplate> {
        override fun parse(context: ParseContext, parent: PairTemplate?, data: JSONObject): PairTemplate {
            // Read once and used for both fields, so name and value follow the same override rule.
            val allowOverride = context.isOverrideAllowed()
            // Both fields are read through this derived context, not the caller's context.
            val errors = childContext(context)
            return PairTemplate(
                name = readFieldWithExpression(errors, data, "name", TYPE_HELPER_STRING, allowOverride, parent?.name),
                value = readFieldWithExpression(errors, data, "value", TYPE_HELPER_STRING, allowOverride, parent?.value)
            )
        }

        override fun serialize(context: ParseContext, value: PairTemplate): JSONObject {
            return JSONObject().also {
                writeField(context, it, "name", value.name)
                writeField(context, it, "value", value.value)
            }
        }
    }

    class Resolver(val component: BindingRegistry) : Renderer<JSONObject, PairTemplate, ResolvedPair> {
        /**
         * Each field is resolved from its template field together with the matching key in data.
         */
        override fun resolve(context: ParseContext, template: PairTemplate, data: JSONObject): ResolvedPair {
            val name = resolveExpression(context, template.name, data, "name", TYPE_HELPER_STRING)
            val value = resolveExpression(context, template.value, data, "value", TYPE_HELPER_STRING)
            return ResolvedPair(
                name, value
            )
        }
    }
}
