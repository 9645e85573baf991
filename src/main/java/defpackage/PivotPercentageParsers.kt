/*
 * Converts a pivot-percentage value between JSON and its model in three ways. Parser reads and
 * writes a finished PivotPercentage. TemplateParser reads and writes a template whose field can
 * build on a parent template. Resolver combines a template with JSON data into a PivotPercentage.
 * Each path reads "value" with the DOUBLE reader and the NUMBER_TO_DOUBLE validator, and both
 * serializers write a "type" tag of "pivot-percentage".
 */
package defpackage

import org.json.JSONObject

internal class PivotPercentageParsers {

    class Parser(
        private val component: BindingRegistry,
    ) : Deserializer<JSONObject, PivotPercentage> {

        override fun serialize(context: ParseContext, value: PivotPercentage): JSONObject {
            val json = JSONObject()
            // The type tag is written on every serialize, but neither deserialize reads it back.
            JsonPropertyParser.write(context, json, "type", "pivot-percentage")
            JsonExpressionParser.writeExpression(context, json, "value", value.value)
            return json
        }

        /**
         * The value is read as an expression rather than a plain number, so the model holds an
         * expression of doubles checked by NUMBER_TO_DOUBLE.
         */
        override fun deserialize(context: ParseContext, data: JSONObject): PivotPercentage {
            return PivotPercentage(
                value = JsonExpressionParser.readExpression(
                    context,
                    data,
                    "value",
                    JsonValueDeserializer.DOUBLE,
                    NumberValidator.NUMBER_TO_DOUBLE,
                )
            )
        }
    }

    class TemplateParser(
        private val component: BindingRegistry,
    ) : TemplateSerializer<JSONObject, DivTemplateHolder> {

        override fun serialize(context: ParseContext, value: DivTemplateHolder): JSONObject {
            val json = JSONObject()
            JsonPropertyParser.write(context, json, "type", "pivot-percentage")
            JsonFieldParser.writeField(context, json, "value", value.value)
            return json
        }

        override fun deserialize(
            context: ParseContext,
            parent: DivTemplateHolder?,
            data: JSONObject,
        ): DivTemplateHolder {
            // The override flag comes from the context, and parent?.value is passed so the field
            // can build on the parent template's value; a null parent passes null.
            val overrideAllowed = context.isOverrideAllowed()
            val field = JsonFieldParser.readFieldWithExpression(
                context.toFieldContext(),
                data,
                "value",
                JsonValueDeserializer.DOUBLE,
                overrideAllowed,
                parent?.value,
                NumberValidator.NUMBER_TO_DOUBLE,
            )
            return DivTemplateHolder(value = field)
        }
    }

    class Resolver(
        private val component: BindingRegistry,
    ) : Renderer<JSONObject, DivTemplateHolder, PivotPercentage> {

        /**
         * Only the template's field and the data's "value" key feed the result, through the same
         * reader and validator as Parser, so resolved and directly parsed values follow one rule.
         */
        override fun resolve(
            context: ParseContext,
            template: DivTemplateHolder,
            data: JSONObject,
        ): PivotPercentage {
            return PivotPercentage(
                value = JsonFieldResolver.resolveExpression(
                    context,
                    template.value,
                    data,
                    "value",
                    JsonValueDeserializer.DOUBLE,
                    NumberValidator.NUMBER_TO_DOUBLE,
                )
            )
        }
    }
}
