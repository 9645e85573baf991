/*
 * Converts page-width settings between JSON objects and two model types, using the key
 * "page_width" and adding "type": "percentage" on output. PageWidthSerializer reads a
 * PageWidthTemplateModel from JSON, with a parent model's width as fallback, and writes it back.
 * PageWidthResolver then resolves such a model against data into a PageWidthTemplate.
 * PageWidthConverter reads and writes PageWidthTemplate directly. All three take their parsers and
 * resolvers from the same ComponentBundle.
 */
package defpackage

import org.json.JSONObject

/**
 * Parsers that read and write [PageWidthTemplate] and [PageWidthTemplateModel]
 * as JSON objects of type "percentage".
 */
class PageWidthJsonParsers {
    /**
     * Resolves a [PageWidthTemplateModel] against its data into a [PageWidthTemplate].
     */
    class PageWidthResolver(
        val component: ComponentBundle
    ) : TemplateResolver<JSONObject, PageWidthTemplateModel, PageWidthTemplate> {
        override fun resolve(
            context: DeserializationContext,
            template: PageWidthTemplateModel,
            data: JSONObject
        ): PageWidthTemplate {
            // The template's width field and the data's "page_width" entry are combined here,
            // using the bundle's percentage-size template resolver and entity parser.
            val width = JsonFieldResolver.resolve(
                context,
                template.width,
                data,
                "page_width",
                component.percentageSizeTemplateResolver(),
                component.percentageSizeEntityParser()
            )
            // The resolved width is the template's only field.
            return PageWidthTemplate(width)
        }
    }

    /**
     * Reads and writes [PageWidthTemplateModel] as JSON.
     */
    class PageWidthSerializer(
        val component: ComponentBundle
    ) : TemplateSerializer<PageWidthTemplateModel> {
        override fun serialize(
            context: DeserializationContext,
            parent: PageWidthTemplateModel?,
            data: JSONObject
        ): PageWidthTemplateModel {
            // The context's strict flag is handed to readField as topLevelOrNull, and readField
            // decides what it changes.
            val topLevelOrNull = context.isStrict
            // parent?.width gives readField a fallback when a parent model exists; with no parent,
            // null is passed instead.
            val width = JsonFieldParser.readField(
                context.toParseContext(),
                data,
                "page_width",
                topLevelOrNull,
                parent?.width,
                component.percentageSizeTemplateParser()
            )
            // The model wraps whatever readField returned for the width.
            return PageWidthTemplateModel(width)
        }

        override fun serializeValue(
            context: DeserializationContext,
            value: PageWidthTemplateModel
        ): JSONObject {
            // Each call builds a fresh object and does not reuse input JSON.
            val json = JSONObject()
            JsonFieldParser.writeField(
                context,
                json,
                "page_width",
                value.width,
                component.percentageSizeTemplateParser()
            )
            // The type tag is written after the width, so each output carries both "page_width"
            // and "type": "percentage".
            JsonParsing.writeValue(
                context,
                json,
                "type",
                "percentage"
            )
            return json
        }
    }

    /**
     * Reads and writes [PageWidthTemplate] as JSON.
     */
    class PageWidthConverter(
        val component: ComponentBundle
    ) : Deserializer<JSONObject, PageWidthTemplate> {
        override fun deserialize(
            context: DeserializationContext,
            data: JSONObject
        ): PageWidthTemplate {
            // This reads with the entity parser, whereas the serializer above uses the template
            // parser.
            val parsed = JsonParsing.read(
                context,
                data,
                "page_width",
                component.percentageSizeEntityParser()
            )
            // The cast throws ClassCastException if the parsed value is not a NumberExpression.
            val widthExpr = parsed as NumberExpression
            return PageWidthTemplate(widthExpr)
        }

        override fun serialize(
            context: DeserializationContext,
            value: PageWidthTemplate
        ): JSONObject {
            val json = JSONObject()
            // This writes value.pageWidth with the same entity parser used for reading, so output
            // can be read back by deserialize.
            JsonParsing.write(
                context,
                json,
                "page_width",
                value.pageWidth,
                component.percentageSizeEntityParser()
            )
            JsonParsing.writeValue(
                context,
                json,
                "type",
                "percentage"
            )
            return json
        }
    }
}
