/*
 * Converts download actions between JSON and objects in three ways. JsonParser reads and writes a
 * finished DivActionDownload. TemplateParser reads and writes a UrlAction template whose fields
 * can draw on a parent template. Resolver combines such a template with concrete JSON to build a
 * DivActionDownload. All three use the same keys, on_fail_actions, on_success_actions and url, and
 * hand the nested actions to parsers and resolvers taken from the shared ComponentBundle.
 */
package defpackage

import org.json.JSONObject

/**
 * Groups the three converters. They share no state beyond the ComponentBundle each one is given.
 */
class DownloadActionTemplates {
    class JsonParser
    constructor(
        private val component: ComponentBundle
    ): Deserializer<JSONObject, DivActionDownload> {
        // Both action lists are read as optional and each item is decoded by the bundle's action
        // parser. url is read as an expression of type URI and converted with ANY_TO_URI.
        override fun deserialize(context: DeserializationContext, data: JSONObject): DivActionDownload {
            return DivActionDownload(
                onFailActions = JsonParsing.readOptionalList(
                    context = context,
                    data = data,
                    key = "on_fail_actions",
                    decode = this.component.actionParser()
                ),
                onSuccessActions = JsonParsing.readOptionalList(
                    context = context,
                    data = data,
                    key = "on_success_actions",
                    decode = this.component.actionParser()
                ),
                url = JsonExpressionParser.readExpression(
                    context = context,
                    data = data,
                    key = "url",
                    valueType = TypeHelpers.URI,
                    resolve = ColorConverters.ANY_TO_URI
                )
            )
        }

        // DivActionDownload stores no type field, so every output gets the constant "download"
        // under "type" next to the fields it does store.
        override fun serialize(context: DeserializationContext, value: DivActionDownload): JSONObject {
            return JSONObject().also { json ->
                JsonParsing.writeOptionalList(
                    context = context,
                    target = json,
                    key = "on_fail_actions",
                    value = value.onFailActions,
                    convert = this.component.actionParser()
                )
                JsonParsing.writeOptionalList(
                    context = context,
                    target = json,
                    key = "on_success_actions",
                    value = value.onSuccessActions,
                    convert = this.component.actionParser()
                )
                JsonParsing.writeConst(
                    context = context,
                    target = json,
                    key = "type",
                    value = "download"
                )
                // URI_TO_ANY is the reverse of the ANY_TO_URI converter that deserialize uses, so
                // a url written here reads back as the same kind of value.
                JsonExpressionParser.writeExpression(
                    context = context,
                    target = json,
                    key = "url",
                    value = value.url,
                    convert = ColorConverters.URI_TO_ANY
                )
            }
        }
    }

    /**
     * Produces UrlAction templates, whose fields are read through FieldReader rather than
     * JsonParsing.
     */
    class TemplateParser
    constructor(
        private val component: ComponentBundle
    ): TemplateSerializer<UrlAction> {
        // The untyped entry point leaves the work to SerializerDefaults, which is given this
        // parser.
        override fun parse(context: DeserializationContext, data: Any?): Template {
            return SerializerDefaults.parse(this, context, data)
        }

        // Casts both arguments. A template that is not a UrlAction, or data that is null or not a
        // JSONObject, throws at the cast.
        override fun parse(context: DeserializationContext, template: Template?, data: Any?): Template {
            return parse(context, template as UrlAction?, data as JSONObject)
        }

        // Each field is read with the matching field of the parent template as additionalData. A
        // null template passes null for all three fields.
        fun parse(context: DeserializationContext, template: UrlAction?, data: JSONObject): UrlAction {
            // Default errors are emitted only when the incoming context is itself a template
            // context.
            val emitDefaultErrors: Boolean = context.isTemplate
            // The context is converted once, and the three field reads share it.
            val templateContext = TemplateDeserializationContext.asTemplateContext(context)
            return UrlAction(
                onFailActions = FieldReader.readOptionalListField(
                    context = templateContext,
                    data = data,
                    key = "on_fail_actions",
                    emitDefaultErrors = emitDefaultErrors,
                    additionalData = template?.onFailActions,
                    parse = this.component.actionTemplateParser()
                ),
                onSuccessActions = FieldReader.readOptionalListField(
                    context = templateContext,
                    data = data,
                    key = "on_success_actions",
                    emitDefaultErrors = emitDefaultErrors,
                    additionalData = template?.onSuccessActions,
                    parse = this.component.actionTemplateParser()
                ),
                url = FieldReader.readFieldWithExpression(
                    context = templateContext,
                    data = data,
                    key = "url",
                    valueType = TypeHelpers.URI,
                    emitDefaultErrors = emitDefaultErrors,
                    additionalData = template?.url,
                    resolve = ColorConverters.ANY_TO_URI
                )
            )
        }

        // Any value that is not a UrlAction throws ClassCastException here.
        override fun serialize(context: DeserializationContext, value: Any?): Any? {
            return this.serialize(context, value as UrlAction)
        }

        // Writes the same keys and the same constant "download" type as JsonParser.serialize, but
        // uses FieldReader writers that handle template fields.
        fun serialize(context: DeserializationContext, value: UrlAction): JSONObject {
            return JSONObject().also { json ->
                FieldReader.writeOptionalListField(
                    context = context,
                    target = json,
                    key = "on_fail_actions",
                    value = value.onFailActions,
                    convert = this.component.actionTemplateParser()
                )
                FieldReader.writeOptionalListField(
                    context = context,
                    target = json,
                    key = "on_success_actions",
                    value = value.onSuccessActions,
                    convert = this.component.actionTemplateParser()
                )
                JsonParsing.writeConst(
                    context = context,
                    target = json,
                    key = "type",
                    value = "download"
                )
                FieldReader.writeExpressionField(
                    context = context,
                    target = json,
                    key = "url",
                    value = value.url,
                    convert = ColorConverters.URI_TO_ANY
                )
            }
        }

        // Like the untyped parse, this hands the call to SerializerDefaults together with this
        // parser.
        override fun deserialize(context: DeserializationContext, data: Any?): Any? {
            return SerializerDefaults.deserialize(this, context, data)
        }
    }

    /**
     * Builds the final DivActionDownload from a UrlAction template and the JSON data it is applied
     * to.
     */
    class Resolver
    constructor(
        private val component: ComponentBundle
    ): TemplateResolver<JSONObject, UrlAction, DivActionDownload> {
        // For each field, the template's value and the raw data under the same key go to
        // TemplateResolution. The action lists also need both the action resolver and the action
        // parser from the bundle.
        override fun resolve(context: DeserializationContext, template: UrlAction, data: JSONObject): DivActionDownload {
            return DivActionDownload(
                onFailActions = TemplateResolution.resolveOptionalList(
                    context = context,
                    item = template.onFailActions,
                    source = data,
                    key = "on_fail_actions",
                    templateResolver = this.component.actionResolver(),
                    parser = this.component.actionParser()
                ),
                onSuccessActions = TemplateResolution.resolveOptionalList(
                    context = context,
                    item = template.onSuccessActions,
                    source = data,
                    key = "on_success_actions",
                    templateResolver = this.component.actionResolver(),
                    parser = this.component.actionParser()
                ),
                url = TemplateResolution.resolveExpression(
                    context = context,
                    item = template.url,
                    source = data,
                    key = "url",
                    typeHelper = TypeHelpers.URI,
                    resolve = ColorConverters.ANY_TO_URI
                )
            )
        }
    }
}
