/*
 * Converts a boolean field named "value" between JSON, a template and a resolved BooleanValue.
 * Template reads a template whose field may fall back to a parent's, Resolver evaluates that
 * template against data JSON, and Parser reads or writes a value directly. Each serializer writes
 * "type" as "boolean" beside the field.
 */
package defpackage

import org.json.JSONObject

class BooleanJsonTemplates {

  class Resolver(private val component: BindingRegistry) : TemplateResolver<JSONObject, BooleanTemplate, BooleanValue> {
    override fun resolve(
      context: ParseContext,
      template: BooleanTemplate,
      data: JSONObject,
    ): BooleanValue {
      // Evaluates the template's field against the data, using the boolean type helper and
      // ANY_TO_BOOLEAN converter.
      val value = TemplateResolution.resolveExpression(context, template.value, data, "value", TYPE_HELPER_BOOLEAN, ANY_TO_BOOLEAN)
      return BooleanValue(value)
    }
  }

  class Parser(private val component: BindingRegistry) : Deserializer<JSONObject, BooleanValue> {
    override fun deserialize(
      context: ParseContext,
      data: JSONObject,
    ): BooleanValue = BooleanValue(JsonExpressions.readExpression(context, data, "value", TYPE_HELPER_BOOLEAN, ANY_TO_BOOLEAN))

    override fun serialize(context: ParseContext, value: BooleanValue): JSONObject = JSONObject().apply {
        JsonFields.write(context, this, "type", "boolean")
        JsonExpressions.writeExpression(context, this, "value", value.value)
      }
  }

  class Template(private val component: BindingRegistry) : TemplateSerializer<JSONObject, BooleanTemplate> {
    override fun deserialize(
      context: ParseContext,
      parent: BooleanTemplate?,
      data: JSONObject,
    ): BooleanTemplate {
      // The top-level flag and parent?.value both go to the field reader; the parent value is null
      // when no parent template is given.
      val topLevel = context.isTopLevel()
      val value = FieldReader.readFieldWithExpression(templateContext(context), data, "value", TYPE_HELPER_BOOLEAN, topLevel, parent?.value, ANY_TO_BOOLEAN)
      return BooleanTemplate(value)
    }

    override fun serialize(context: ParseContext, value: BooleanTemplate): JSONObject = JSONObject().apply {
        JsonFields.write(context, this, "type", "boolean")
        FieldReader.writeFieldWithExpression(
          context,
          this,
          "value",
          value.value,
        )
      }
  }
}
