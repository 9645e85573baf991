/*
 * Wraps either a solid or a gradient brush template in one sealed type, so callers can compare,
 * hash and convert it to JSON without knowing the variant. Comparison and hashing delegate to the
 * wrapped value, and parsing and serialization go through the shared parser component.
 */
package defpackage

import org.json.JSONObject

sealed class BrushTemplate : JsonSerializable, Hashable {

    /**
     * Unwraps the variant's payload; the when needs no else branch because the class is sealed.
     */
    fun innerValue(): Any = when (this) {
        is BrushTemplate.Gradient -> value
        is BrushTemplate.Solid -> value
    }

    fun isEquivalent(other: BrushTemplate?, resolver: ExpressionResolver, otherResolver: ExpressionResolver): Boolean {
        if (other == null) return false

        // When the other object is the other variant, the safe cast yields null and that null is
        // what the wrapped value's isEquivalent receives.
        return when (this) {
            is Gradient -> value.isEquivalent(other.innerValue() as? GradientBrushTemplate, resolver, otherResolver)
            is Solid -> value.isEquivalent(other.innerValue() as? SolidBrushTemplate, resolver, otherResolver)
        }
    }

    /**
     * Null until hash() first runs; after that, the stored sum is returned without recomputing it.
     */
    private var cachedHash: Int? = null
    override fun hash(): Int {
        cachedHash?.let { return it }

        // Adding the variant's class hash means a Solid and a Gradient whose payload hashes are
        // equal still get different results.
        var result = this::class.hashCode()
        result += when (this) {
            is Gradient -> value.hash()
            is Solid -> value.hash()
        }
        cachedHash = result
        return result
    }

    private var cachedHashAlt: Int? = null
    /**
     * Uses the same scheme as hash(), but is built from the payload's propertiesHash and cached in
     * its own field.
     */
    override fun propertiesHash(): Int {
        cachedHashAlt?.let { return it }

        var result = this::class.hashCode()
        result += when (this) {
            is Gradient -> value.propertiesHash()
            is Solid -> value.propertiesHash()
        }
        cachedHashAlt = result
        return result
    }

    override fun toJson(): JSONObject = jsonParserComponent.brushTemplateParser.value.serialize(DIV_PARSING_HISTOGRAM_CONTEXT, this)

    class Solid(val value: SolidBrushTemplate) : BrushTemplate()

    class Gradient(val value: GradientBrushTemplate) : BrushTemplate()

    companion object {
        val CREATOR: (ParsingEnvironment, JSONObject) -> BrushTemplate = { env, json -> parse(env, json) }

        fun parse(env: ParsingEnvironment, json: JSONObject): BrushTemplate {
            return jsonParserComponent.brushTemplateParser.value.parseValue(env, json)
        }
    }
}
