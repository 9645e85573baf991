/*
 * Sealed JSON model for shapes, with ShapeDrawable wrapping a ShapeValue as the only variant.
 * Parsing, writing and template resolution each fetch a helper from parserComponent() and read its
 * value. The type tag and drawableValue come from exhaustive when expressions.
 */
package defpackage

import org.json.JSONObject

internal sealed class JsonShape : JsonSerializable, TemplateResolver<Div> {

    /**
     * The when covers every sealed subtype, so a new variant needs a branch here and in
     * drawableValue.
     */
    val type: String
        get() = when (this) {
            is ShapeDrawable -> "shape_drawable"
        }

    class ShapeDrawable(val value: ShapeValue) : JsonShape()

    val drawableValue: Any
        get() = when (this) {
            is ShapeDrawable -> value
        }

    override fun resolve(env: JsonEnvironment, data: JSONObject): Div {
        val templates = parserComponent().shapeTemplateResolver.value
        return templates.resolve(env, this, data)
    }

    override fun toJson(): JSONObject {
        val json = parserComponent().shapeJsonParser.value
        return json.write(serializeContext(), this)
    }

    companion object {

        /**
         * A function value for places that expect a parser lambda. It calls parse with topLevel
         * left at false.
         */
        val parser: (env: JsonEnvironment, it: JSONObject) -> JsonShape = { env, it -> parse(env, json = it) }
        fun parse(env: JsonEnvironment, topLevel: Boolean = false, json: JSONObject): JsonShape {
            val templates = parserComponent().shapeJsonParser.value
            return templates.fromJson(env, json)
        }

    }
}
