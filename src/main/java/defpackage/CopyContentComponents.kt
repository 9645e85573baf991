/*
 * Converts copy-to-clipboard actions between JSON and their model and template forms. The
 * converter reads and writes a finished CopyContent, the template serializer reads and writes a
 * CopyContentTemplate, and the renderer turns a template plus JSON data into a CopyContent. Each
 * class hands the content field to parsers held by the injected ParserRegistry. Both serialize
 * methods tag their output with the type copy_to_clipboard.
 */
package defpackage

import org.json.JSONObject

class CopyContentComponents {

    internal class ContentConverter(
        private val component: ParserRegistry
    ) : Converter<JSONObject, CopyContent> {

        override fun deserialize(context: ParseContext, data: JSONObject): CopyContent {
            // Only the content field is read here; a type key in data is not checked.
            return CopyContent(
                JsonFieldAccess.readField(context, data, "content", component.contentJsonEntityParser)
            )
        }

        override fun serialize(context: ParseContext, value: CopyContent): JSONObject {
            return JSONObject().apply {
                JsonFieldAccess.writeField(context, this, "content", value.content, component.contentJsonEntityParser)
                // Writes the fixed type tag, which deserialize does not read back.
                JsonFieldAccess.writeString(context, this, "type", "copy_to_clipboard")
            }
        }

    }

    internal class ContentTemplateSerializer(
        private val component: ParserRegistry
    ) : TemplateSerializer<JSONObject, CopyContentTemplate> {

        override fun deserializeTemplate(
            context: ParseContext,
            parent: CopyContentTemplate?,
            data: JSONObject
        ): CopyContentTemplate {
            // Passes the parent's content, which is null when there is no parent, and the
            // context's lenient flag to FieldReader through a legacy context.
            return CopyContentTemplate(
                FieldReader.readField(
                    context.toLegacyContext(),
                    data,
                    "content",
                    context.isLenient,
                    parent?.content,
                    component.contentJsonTemplateParser
                )
            )
        }

        override fun serialize(context: ParseContext, value: CopyContentTemplate): JSONObject {
            return JSONObject().apply {
                FieldReader.writeField(
                    context,
                    this,
                    "content",
                    value.content,
                    component.contentJsonTemplateParser
                )
                JsonFieldAccess.writeString(context, this, "type", "copy_to_clipboard")
            }
        }

    }

    internal class ContentRenderer(
        private val component: ParserRegistry
    ) : Renderer<JSONObject, CopyContentTemplate, CopyContent> {

        override fun resolve(context: ParseContext, template: CopyContentTemplate, data: JSONObject): CopyContent {
            // Resolves the template's content against data using the entity template and the
            // entity parser, which yields a plain CopyContent.
            return CopyContent(
                TemplateResolution.resolve(
                    context,
                    template.content,
                    data,
                    "content",
                    component.contentJsonEntityTemplate,
                    component.contentJsonEntityParser
                )
            )
        }

    }

}
