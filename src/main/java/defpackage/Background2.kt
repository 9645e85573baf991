/*
 * Wraps either a linear or a radial gradient template as a background, and hands JSON writing,
 * parsing and resolution against data to objects taken from ParserRegistry's component.
 */
package defpackage

import org.json.JSONObject

internal sealed class Background2 : JsonSerializable, TemplateResolver<ResolvedBackground> {
    override fun toJson() = ParserRegistry.component().backgroundTemplateParser.value.writeJson(ParserRegistry.createEnvironment(), this)

    override fun resolve(env: LegacyParsingContext, data: JSONObject) = ParserRegistry.component().backgroundTemplateResolver.value.resolve(env, this, data)

    internal class Gradient(val value: GradientTemplate) : Background2()
    internal class RadialGradient(val value: RadialGradientTemplate) : Background2()

    /**
     * The when covers both sealed subclasses, so adding a subclass requires a new branch here and
     * in value().
     */
    fun typeName() =
        when (this) {
            is Gradient -> "gradient"
            is RadialGradient -> "radial_gradient"
        }

    fun value(): Any =
        when (this) {
            is Gradient -> value
            is RadialGradient -> value
        }

    internal companion object {
        val creator: (LegacyParsingContext, JSONObject) -> Background2 =
            { env, it -> parse(env, json = it) }

        /**
         * topLevel is unused; every call goes to the shared template parser.
         */
        fun parse(env: LegacyParsingContext, topLevel: Boolean = false, json: JSONObject): Background2 {
            return ParserRegistry.component().backgroundTemplateParser.value.parseTemplate(env, json)
        }
    }
}
