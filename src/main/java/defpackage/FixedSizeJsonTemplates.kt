/*
 * Maps a fixed size, kept in the field "neighbour_page_width", between JSON, a FixedSizeTemplate
 * and a NeighbourPageWidthValue. Template reads a template whose field may fall back to a
 * parent's, Resolver evaluates that template against data JSON, and Parser reads or writes a value
 * directly. The nested dimension is handled by the entity or template parser taken from the
 * BindingRegistry, and each serializer adds "type" as "fixed" after the field.
 */
package defpackage

import org.json.JSONObject

class FixedSizeJsonTemplates {
  class Parser(private val component: BindingRegistry) : Deserializer<JSONObject, NeighbourPageWidthValue> {
    override fun deserialize(context: ParseContext, data: JSONObject): NeighbourPageWidthValue {
      // The cast throws ClassCastException if the entity parser yields anything other than a
      // DimensionValue.
      val value = JsonFields.read(context, data, "neighbour_page_width", component.fixedSizeJsonEntityParser) as DimensionValue
      return NeighbourPageWidthValue(value)
    }

    override fun serialize(context: ParseContext, value: NeighbourPageWidthValue): JSONObject = JSONObject().apply {
        JsonFields.writeEntity(context, this, "neighbour_page_width", value.value, component.fixedSizeJsonEntityParser)
        JsonFields.write(context, this, "type", "fixed")
      }
  }

  class Template(private val component: BindingRegistry) : TemplateSerializer<JSONObject, FixedSizeTemplate> {
    override fun deserialize(context: ParseContext, parent: FixedSizeTemplate?, data: JSONObject): FixedSizeTemplate {
      val topLevel = context.isTopLevel()
      val value = FieldReader.readField(templateContext(context), data, "neighbour_page_width", topLevel, parent?.value, component.fixedSizeJsonTemplateParser)
      return FixedSizeTemplate(value)
    }

    override fun serialize(context: ParseContext, value: FixedSizeTemplate): JSONObject = JSONObject().apply {
        FieldReader.writeField(context, this, "neighbour_page_width", value.value, component.fixedSizeJsonTemplateParser)
        JsonFields.write(context, this, "type", "fixed")
      }
  }

  class Resolver(private val component: BindingRegistry) : TemplateResolver<JSONObject, FixedSizeTemplate, NeighbourPageWidthValue> {
    override fun resolve(
      context: ParseContext,
      template: FixedSizeTemplate,
      data: JSONObject,
    ): NeighbourPageWidthValue {
      // Uses the registry's template resolver for the nested field plus its entity parser; the
      // result is cast as in Parser.
      val value = TemplateResolution.resolve(context, template.value, data,
          "neighbour_page_width", component.fixedSizeJsonTemplateResolver, component.fixedSizeJsonEntityParser) as DimensionValue
      return NeighbourPageWidthValue(value)
    }
  }
}
