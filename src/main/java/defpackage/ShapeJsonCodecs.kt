/*
 * Converts JSON into Stroke templates and ValueNode values and back, choosing solid or dashed
 * handling from the "type" field. Each codec fetches its per-kind helper lazily from the
 * BindingRegistry and casts it, so the registry must hold helpers of exactly those types.
 * StrokeCodec can start from a template already stored under the type name. ValueNodeCodec
 * resolves unknown types as templates and passes them to ValueNodeResolver, which fills a Stroke
 * template with the data.
 */
package defpackage

import org.json.JSONObject

class ShapeJsonCodecs {

    class StrokeCodec(
        private val registry: BindingRegistry
    ) : Deserializer<JSONObject, Stroke> {

        override fun deserialize(
            context: DeserializationContext,
            data: JSONObject
        ): Stroke {
            val type = JsonParsing.readString(context, data, "type")

            val template =
                (context.templates().get(type) as? Stroke?)

            // A stored template's own type name takes precedence over the raw value, so a name
            // registered as a dashed template is dispatched to "dashed".
            val resolvedType = template?.typeName().takeIf { it != null } ?: type

            return when (resolvedType) {
                "solid" -> Stroke.Solid((registry.solidStrokeCodec.value as SolidStrokeJsonCodecs.StrokeDeserializer).deserialize(context, (template?.style() as SolidStroke?), data))
                "dashed" -> Stroke.Dashed((registry.dashedStrokeCodec.value as DashedStrokeJsonCodecs.StrokeDeserializer).deserialize(context, (template?.style() as DashedStroke?), data))
                else -> throw JsonErrors.invalidValue(data, "type", resolvedType)
            }
        }

        override fun serialize(
            context: DeserializationContext,
            value: Stroke
        ): JSONObject {
            // Serialization is keyed by subclass and goes to the same per-kind codec used when
            // reading.
            return when (value) {
                is Stroke.Solid -> (registry.solidStrokeCodec.value as SolidStrokeJsonCodecs.StrokeDeserializer).serialize(context, value.value)
                is Stroke.Dashed -> (registry.dashedStrokeCodec.value as DashedStrokeJsonCodecs.StrokeDeserializer).serialize(context, value.value)
            }
        }
    }

    class ValueNodeResolver(
        private val registry: BindingRegistry
    ) : TemplateResolver<JSONObject, Stroke, ValueNode> {

        override fun resolve(
            context: DeserializationContext,
            template: Stroke,
            data: JSONObject
        ): ValueNode {
            // The template kind picks the resolver, and the data fills that kind's template.
            return when (template) {
                is Stroke.Solid -> ValueNode.Solid((registry.solidStrokeResolver.value as SolidStrokeJsonCodecs.StrokeResolver).resolve(context, template.value, data))
                is Stroke.Dashed -> ValueNode.Dashed((registry.dashedStrokeResolver.value as DashedStrokeJsonCodecs.StrokeResolver).resolve(context, template.value, data))
            }
        }
    }


    class ValueNodeCodec(
        private val registry: BindingRegistry
    ) : Deserializer<JSONObject, ValueNode> {

        override fun deserialize(
            context: DeserializationContext,
            data: JSONObject
        ): ValueNode {
            val type = JsonParsing.readString(context, data, "type")
            return when (type) {
                "solid" -> {
                    ValueNode.Solid(
                        value = (registry.solidValueCodec.value as SolidStrokeJsonCodecs.ValueDeserializer)
                            .deserialize(context, data)
                    )
                }
                "dashed" -> {
                    ValueNode.Dashed(
                        value = (registry.dashedValueCodec.value as DashedStrokeJsonCodecs.ValueDeserializer)
                            .deserialize(context, data)
                    )
                }
                else -> {
                    // Types other than the two built-ins are looked up as templates, and a Stroke
                    // result is resolved against the same data.
                    val typed = context.templates()
                        .resolve(type, data) as? Stroke
                    if (typed != null) {
                        (registry.valueNodeResolver.value as ValueNodeResolver)
                            .resolve(context, typed, data)
                    } else {
                        // Reached when the type is neither built-in nor resolves to a Stroke
                        // template.
                        throw JsonErrors.invalidValue(data, "type", type)
                    }
                }
            }
        }

        override fun serialize(
            context: DeserializationContext,
            value: ValueNode
        ): JSONObject {
            return when (value) {
                is ValueNode.Solid -> {
                    (registry.solidValueCodec.value as SolidStrokeJsonCodecs.ValueDeserializer)
                        .serialize(context, value.value)
                }
                is ValueNode.Dashed -> {
                    (registry.dashedValueCodec.value as DashedStrokeJsonCodecs.ValueDeserializer)
                        .serialize(context, value.value)
                }
            }
        }
    }
}
