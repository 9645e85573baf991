/*
 * Wraps a radius value as a circle shape whose resolving and JSON output are delegated to a parser
 * and a serializer obtained from ParserRegistry.component(). Building one from JSON through
 * CREATOR reaches a constructor that always throws.
 */
package defpackage

import org.json.JSONObject

public class CircleShape(public val radius: RadiusValue) : JsonSerializable, TemplateResolver<DistanceUnitValue> {

    public constructor(env: LegacyParsingContext, parent: CircleShape? = null, topLevel: Boolean = false, json: JSONObject) : this(RadiusValue.makeValue(false)) {
        // Runs only after the primary constructor has built a radius from
        // RadiusValue.makeValue(false), then always fails, including when reached through CREATOR.
        throw UnsupportedOperationException("Do not use this constructor directly.")
    }

    public override fun resolve(env: LegacyParsingContext, data: JSONObject): DistanceUnitValue =
        ParserRegistry.component().circleShapeParser.value.resolve(env, this, data)

    public override fun toJson(): JSONObject =
        ParserRegistry.component().circleShapeSerializer.value.serialize(ParserRegistry.serializationContext(), this)

    public companion object {
        public val CREATOR: (LegacyParsingContext, JSONObject) -> CircleShape = { env, json -> CircleShape(env, json = json) }
    }
}
