/*
 * Converts between JSON objects and two models, Container and Expression, which each have a regex
 * and an expression variant chosen by the "type" string field. ContainerSerializer reads the two
 * known types directly. For any other type it resolves a named template from the context and
 * passes it to TemplateRenderer, which fills it with the data. TemplateSerializer reads an
 * Expression and lets a registered template override the type and supply base values. Each class
 * does its work through converters or renderers held in BindingRegistry and reached through value.
 */
package defpackage

import org.json.JSONObject

class TemplateSerializers {
    class ContainerSerializer(private val component: BindingRegistry) : Converter<JSONObject, Container> {
        override fun deserialize(context: ParseContext, data: JSONObject): Container {
            val type = JsonFields.readString(context, data, "type")

            return when (type) {
                "regex" -> Container.Regex(component.regexDeserializer.value.deserialize(context, data))
                "expression" -> Container.Expression(component.expressionDeserializer.value.deserialize(context, data))
                else -> {
                    // An unknown type may name a template. If resolution does not give an
                    // Expression, the type is rejected as unexpected. For example, a type that
                    // resolves to a regex template becomes Container.Regex through the renderer.
                    val template = context.templates.resolve(type, data) as? Expression
                        ?: throw ParseErrors.unexpectedType(data, "type", type)

                    component.templateRenderer.value.render(context, template, data)
                }
            }
        }

        override fun serialize(context: ParseContext, value: Container): JSONObject {
            return when (value) {
                is Container.Regex -> component.regexDeserializer.value.serialize(context, value.regex)
                is Container.Expression -> component.expressionDeserializer.value.serialize(context, value.expression)
            }
        }
    }

    class TemplateSerializer(private val component: BindingRegistry) : Converter<JSONObject, Expression> {
        override fun deserialize(context: ParseContext, data: JSONObject): Expression {
            var type = JsonFields.readString(context, data, "type")
            val template = context.templates.get(type) as? Expression
            // When a template is registered under the type name, its own type replaces the read
            // one, so the when below dispatches on the template's kind. Its template() is then
            // passed as the base for parsing. With no template, null is passed instead.
            template?.type()?.let { type = it }

            return when (type) {
                "regex" -> Expression.Regex(component.regexSerializer.value.deserialize(context, template?.template(), data))
                "expression" -> {
                    Expression.Expr(component.expressionSerializer.value
                        .deserialize(context, template?.template(), data))
                }
                else -> throw ParseErrors.unexpectedType(data, "type", type)
            }
        }

        override fun serialize(context: ParseContext, value: Expression): JSONObject {
            return when (value) {
                is Expression.Regex -> component.regexSerializer.value.serialize(context, value.template)
                is Expression.Expr -> component.expressionSerializer.value.serialize(context, value.template)
            }
        }
    }

    class TemplateRenderer(private val component: BindingRegistry) : Renderer<JSONObject, Expression, Container> {
        override fun render(context: ParseContext, template: Expression, data: JSONObject): Container {
            return when (template) {
                is Expression.Regex -> Container.Regex(component.regexRenderer.value.render(context, template.template, data))
                is Expression.Expr -> {
                    Container.Expression(component.expressionRenderer.value
                        .render(context, template.template, data))
                }
            }
        }

    }
}
