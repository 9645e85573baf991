/*
 * Converts shape JSON to and from two sealed forms, JsonValue2 for concrete shapes and DivShape
 * for templates, each with a rounded_rectangle and a circle case. Every converter picks a case
 * from the "type" string and hands the object to the matching per-shape codec taken from the
 * BindingRegistry. ShapeConverter can fall back to a registered template filled in by
 * ShapeRenderer, while DivShapeConverter lets a named template supply the real type and a base.
 */
package defpackage

import org.json.JSONObject

internal class ShapeCodecs {

  class ShapeConverter(val component: BindingRegistry) : Converter<JSONObject, JsonValue2> {
    override fun deserialize(
      context: ParseContext,
      data: JSONObject,
    ): JsonValue2 {
      // The type string alone picks the branch: "circle" goes to the circle codec, while an
      // unlisted value such as "my_shape" goes to template lookup.
      val type =
        JsonFields.readString(context, data, "type")
      return when (type) {
        "rounded_rectangle" -> JsonValue2.RoundedRectangle(
          (component.roundedRectangleCodecs.value as RoundedRectangleCodecs.Converter).deserialize(
            context,
            data
          )
        )

        "circle" -> JsonValue2.Circle(
          (component.circleCodecs.value as CircleCodecs.Converter).deserialize(
            context,
            data
          )
        )

        else -> {
          // Any other type must name a registered shape template.
          val template = context.templates.resolve(type, data) as? DivShape
          // A type that resolves to no template, or to one that is not a DivShape, ends in an
          // unknown-type error on the "type" field.
          if (template != null) {
            (component.shapeRenderer.value as ShapeRenderer).render(context, template, data)
          } else throw ParseErrors.unknownType(data, "type", type)
        }
      }
    }

    /**
     * The when has no else, so it compiles only while these two cases cover JsonValue2; a new
     * shape needs a branch here and in deserialize.
     */
    override fun serialize(
      context: ParseContext,
      value: JsonValue2,
    ): JSONObject =
      when (value) {
        is JsonValue2.RoundedRectangle -> (component.roundedRectangleCodecs.value as RoundedRectangleCodecs.Converter).serialize(
          context,
          value.value
        )

        is JsonValue2.Circle -> (component.circleCodecs.value as CircleCodecs.Converter).serialize(
          context,
          value.value
        )
      }
  }

  class DivShapeConverter(val component: BindingRegistry) :
    Converter<JSONObject, DivShape> {
    override fun deserialize(
      context: ParseContext,
      data: JSONObject,
    ): DivShape {
      var type = JsonFields.readString(context, data, "type")
      // A referenced template may supply its own shape type.
      val dependency = context.templates.get(type) as? DivShape
      // For example, "type": "card" naming a template whose customType is "circle" parses as a
      // circle on that template's base; the base is cast to that branch's template class, so a
      // mismatched one throws.
      dependency?.customType?.let { type = it }
      // Unlike ShapeConverter, there is no template fallback here, so an unmatched type throws at
      // once.
      return when (type) {
        "rounded_rectangle" -> DivShape.RoundedRectangle(
          (component.roundedRectangleTemplateCodecs.value as RoundedRectangleCodecs.TemplateConverter).deserialize(
            context,
            dependency?.template as RoundedRectangleTemplate?,
            data
          )
        )

        "circle" -> DivShape.Circle(
          (component.circleTemplateCodecs.value as CircleCodecs.TemplateConverter).deserialize(
            context,
            dependency?.template as CircleTemplate?,
            data
          )
        )

        else -> throw ParseErrors.unknownType(data, "type", type)
      }
    }

    override fun serialize(
      context: ParseContext,
      value: DivShape,
    ): JSONObject =
      when (value) {
        is DivShape.RoundedRectangle -> (component.roundedRectangleTemplateCodecs.value as RoundedRectangleCodecs.TemplateConverter).serialize(
          context,
          value.value
        )

        is DivShape.Circle -> (component.circleTemplateCodecs.value as CircleCodecs.TemplateConverter).serialize(
          context,
          value.value
        )
      }
  }

  class ShapeRenderer(val component: BindingRegistry) :
    Renderer<JSONObject, DivShape, JsonValue2> {
    override fun render(
      context: ParseContext,
      template: DivShape,
      data: JSONObject,
    ): JsonValue2 =
      when (template) {
        is DivShape.RoundedRectangle -> JsonValue2.RoundedRectangle(
          (component.roundedRectangleRenderer.value as RoundedRectangleCodecs.Renderer).render(
            context,
            template.value,
            data
          )
        )

        is DivShape.Circle -> JsonValue2.Circle(
          (component.circleRenderer.value as CircleCodecs.Renderer).render(
            context,
            template.value,
            data
          )
        )
      }
  }
}
