/*
 * Converts value templates and parsed values between JSON objects and typed variants, and renders
 * templates into parsed values using JSON data. Each nested class dispatches on a "type" string or
 * on the variant to a per-kind handler taken from the shared TemplateSlots registry. Template
 * reading first looks the type up among templates registered in the parse context, which may swap
 * in another type name and supply parent options. Parsed-value reading works the other way round:
 * built-in names are read directly, and any other name must resolve to a registered template,
 * which is then rendered.
 */
package defpackage

import org.json.JSONObject

class TemplateMappers {
    /**
     * Reads and writes templates for eight kinds (number, string, url, dict, boolean, array, color
     * and integer), each through its own registry converter.
     */
    class ValueTemplateConverter(val registry: TemplateSlots) :
        Converter<JSONObject, ValueTemplate> {


        override fun deserialize(
            parsingContext: ParseContext, payload: JSONObject
        ): ValueTemplate {
            // The "type" string may be a built-in kind or the name of a registered template.
            val value = JsonFields.readString(parsingContext, payload, "type")

            // A registered template may override the type name and supply the parent template
            val data = parsingContext.templates[value] as? ValueTemplate
            // Example: if "price" is registered as a number template, type becomes "number" and
            // that template's options serve as the parent; an unregistered "number" stays "number"
            // with a null parent. A registered entry that is not a ValueTemplate is ignored.
            var type = data?.typeName ?: value

            // Each branch casts the parent's options to its own kind, so options of another kind
            // throw a ClassCastException; any name outside the eight kinds raises an invalid-value
            // error for "type".
            when (type) {
                "number"->{
                    val result = registry.numberTemplate.value.deserialize(parsingContext, data?.options as NumberTemplate?, payload)
                    return  ValueTemplate.Number(result)
                }
                "string"->{
                    val result = registry.stringTemplate.value.deserialize(parsingContext, data?.options as StringTemplate?, payload)
                    return  ValueTemplate.String(result)
                }
                "url"->{
                    val result = registry.urlTemplate.value.deserialize(parsingContext, data?.options as NamedValueTemplate?, payload)
                    return  ValueTemplate.Url(result)
                }
                "dict"->{
                    val result = registry.dictTemplate.value.deserialize(parsingContext, data?.options as NameValueTemplate?, payload)
                    return  ValueTemplate.Dict(result)
                }
                "boolean"->{
                    val result = registry.booleanTemplate.value.deserialize(parsingContext, data?.options as BooleanTemplate?, payload)
                    return  ValueTemplate.Boolean(result)
                }
                "array"->{
                    val result = registry.arrayTemplate.value.deserialize(parsingContext, data?.options as ArrayTemplate?, payload)
                    return  ValueTemplate.Array(result)
                }
                "color"->{
                    val result = registry.colorTemplate.value.deserialize(parsingContext, data?.options as NamedColorTemplate?, payload)
                    return  ValueTemplate.Color(result)
                }
                "integer"->{
                    val result = registry.integerTemplate.value.deserialize(parsingContext, data?.options as IntegerTemplate?, payload)
                    return  ValueTemplate.Integer(result)
                }
                else->throw ParseErrors.invalidValue(payload, "type", type)
            }
        }

        /**
         * Picks the converter by variant alone and adds no "type" field itself, so any type tag in
         * the output comes from that converter.
         */
        override fun serialize(
            context: ParseContext,
            value: ValueTemplate
        ): JSONObject = when (value) {
            is ValueTemplate.Array -> registry.arrayTemplate.value.serialize(context, value.payload)
            is ValueTemplate.Boolean -> registry.booleanTemplate.value.serialize(context, value.payload)
            is ValueTemplate.Color -> registry.colorTemplate.value.serialize(context, value.payload)
            is ValueTemplate.Dict -> registry.dictTemplate.value.serialize(context, value.payload)
            is ValueTemplate.Integer -> registry.integerTemplate.value.serialize(context, value.payload)
            is ValueTemplate.Number -> registry.numberTemplate.value.serialize(context, value.payload)
            is ValueTemplate.String -> registry.stringTemplate.value.serialize(context, value.payload)
            is ValueTemplate.Url -> registry.urlTemplate.value.serialize(context, value.payload)
        }

    }

    /**
     * Turns a template into a value by rendering its inner template with the same-kind renderer
     * against the given JSON data, then wrapping the result in the matching ParsedValue variant.
     */
    class ValueRenderer(val registry: TemplateSlots) : Renderer<JSONObject, ValueTemplate, ParsedValue> {

        override fun render(
            parsingContext: ParseContext,
            value: ValueTemplate,
            payload: JSONObject
        ): ParsedValue {
            // This when is an expression without else, so it must cover every ValueTemplate
            // subtype, as must the serialize when above.
            return when (value) {
                is ValueTemplate.String -> {
                    val result = registry.stringRenderer.value.render(parsingContext, value.payload, payload)
                    ParsedValue.String(result)
                }
                is ValueTemplate.Color -> {
                    val result = registry.colorRenderer.value.render(parsingContext, value.payload, payload)
                    ParsedValue.Color(result)
                }
                is ValueTemplate.Array -> {
                    val result = registry.arrayRenderer.value.render(parsingContext, value.payload, payload)
                    ParsedValue.Array(result)
                }
                is ValueTemplate.Boolean -> {
                    val result = registry.booleanRenderer.value.render(parsingContext, value.payload, payload)
                    ParsedValue.Boolean(result)
                }
                is ValueTemplate.Dict -> {
                    val result = registry.dictRenderer.value.render(parsingContext, value.payload, payload)
                    ParsedValue.Dict(result)
                }
                is ValueTemplate.Url -> {
                    val result = registry.urlRenderer.value.render(parsingContext, value.payload, payload)
                    ParsedValue.Url(result)
                }
                is ValueTemplate.Integer -> {
                    val result = registry.integerRenderer.value.render(parsingContext, value.payload, payload)
                    ParsedValue.Integer(result)
                }
                is ValueTemplate.Number -> {
                    val result = registry.numberRenderer.value.render(parsingContext, value.payload, payload)
                    ParsedValue.Number(result)
                }
            }
        }

    }

    /**
     * Reads and writes finished values; unlike template reading, built-in names take priority
     * here, and registered templates are consulted only for unknown names.
     */
    class ParsedValueConverter(val registry: TemplateSlots,) :
        Converter<JSONObject, ParsedValue> {



        override fun deserialize(
            parsingContext: ParseContext,
            payload: JSONObject
        ): ParsedValue {
            var type = JsonFields.readString(parsingContext, payload, "type")
            when (type) {
                "number"->{
                    val result = registry.number.value.deserialize(parsingContext, payload)
                    return  ParsedValue.Number(result)
                }
                "string"->{
                    val result = registry.string.value.deserialize(parsingContext, payload)
                    return  ParsedValue.String(result)
                }
                "url"->{
                    val result = registry.url.value.deserialize(parsingContext, payload)
                    return  ParsedValue.Url(result)
                }
                "dict"->{
                    val result = registry.dict.value.deserialize(parsingContext, payload)
                    return  ParsedValue.Dict(result)
                }
                "boolean"->{
                    val result = registry.boolean.value.deserialize(parsingContext, payload)
                    return  ParsedValue.Boolean(result)
                }
                "array"->{
                    val result = registry.array.value.deserialize(parsingContext, payload)
                    return  ParsedValue.Array(result)
                }
                "color"->{
                    val result = registry.color.value.deserialize(parsingContext, payload)
                    return  ParsedValue.Color(result)
                }
                "integer"->{
                    val result = registry.integer.value.deserialize(parsingContext, payload)
                    return ParsedValue.Integer(result)
                }
                else->{
                    // Unknown type names are resolved through a registered template
                    val data = parsingContext.templates.lookup(type, payload)
                    // A lookup result that is null or not a ValueTemplate raises an invalid-value
                    // error for "type". Example: if "price" is registered as a number template, it
                    // is rendered against this payload as data, so the result's variant follows
                    // the template, not the name "price".
                    val data2 = data as? ValueTemplate ?: throw ParseErrors.invalidValue(
                        payload,
                        "type",
                        type
                    )
                    // The payload serves as data for the template rather than being parsed as a
                    // value, and the renderer already returns a ParsedValue, so no wrapping
                    // follows.
                    val value = registry.valueRenderer.value.render(parsingContext, data2, payload)
                    return value
                }
            }
        }

        /**
         * Dispatches on the variant only, so a value read through a registered template is written
         * by its kind's converter, and this method adds no template name.
         */
        override fun serialize(
            context: ParseContext,
            value: ParsedValue
        ): JSONObject = when (value) {
            is ParsedValue.Array -> registry.array.value.serialize(context, value.payload)
            is ParsedValue.Boolean -> registry.boolean.value.serialize(context, value.payload)
            is ParsedValue.Color -> registry.color.value.serialize(context, value.payload)
            is ParsedValue.Dict -> registry.dict.value.serialize(context, value.payload)
            is ParsedValue.Integer -> registry.integer.value.serialize(context, value.payload)
            is ParsedValue.Number -> registry.number.value.serialize(context, value.payload)
            is ParsedValue.String -> registry.string.value.serialize(context, value.payload)
            is ParsedValue.Url -> registry.url.value.serialize(context, value.payload)
        }

    }

}
