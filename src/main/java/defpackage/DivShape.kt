/*
 * A shape that is either a rounded rectangle or a circle, each wrapping a template value. Reading
 * JSON, resolving templates and writing JSON are all handed to parsers and serializers held by
 * parserComponent, so this class only picks the variant and passes itself along.
 */
package defpackage

import org.json.JSONObject

sealed class DivShape : JsonSerializable, TemplateResolver<DivData2> {

    fun getType(): String {
        // The when covers both sealed variants with no else branch. A new subclass must add a
        // branch here and in value(), or the code will not compile.
        return when (this) {
            is RoundedRectangle -> "rounded_rectangle"
            is Circle -> "circle"
        }
    }

    override fun resolve(env: ParsingEnvironment, data: JSONObject): DivData2 {
        return parserComponent.shapeParser.value.parse(env, this, data)
    }

    fun value(): Any {
        return when (this) {
            is RoundedRectangle -> value
            is Circle -> value
        }
    }

    override fun toJson(): JSONObject {
        // Serializes with the shared parsingContext rather than an environment passed in by the
        // caller.
        val serializationFunction = parserComponent.shapeSerializer.value
        return serializationFunction.serialize(parsingContext, this)
    }

    class RoundedRectangle(val value: DivShapeStyleTemplate) : DivShape()
    class Circle(val value: CircleTemplate) : DivShape()

    companion object {

        val CREATOR: (ParsingEnvironment, JSONObject) -> DivShape =
            { env, json -> fromJson(env, json = json) }

        fun fromJson(env: ParsingEnvironment, topLevel: Boolean = false, json: JSONObject): DivShape {
            return parserComponent.shapeSerializer.value.deserialize(env, json)
        }
    }
}
