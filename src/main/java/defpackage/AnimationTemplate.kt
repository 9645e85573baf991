/*
 * Holds the four template fields of an animation (alpha, duration, interpolator and start delay)
 * and hands its real work to shared components. Resolving against JSON data goes through the
 * registry's template resolver. Serializing goes through the registry's template serializer with
 * the registry's parsing context. Both therefore need ParserRegistry to be set up first.
 */
package defpackage

import org.json.JSONObject

class AnimationTemplate(
    @JvmField val alpha: TemplateField<Double>,
    @JvmField val duration: TemplateField<Long>,
    @JvmField val interpolator: TemplateField<AnimationInterpolator>,
    @JvmField val startDelay: TemplateField<Long>,
) : JsonSerializable, JsonTemplate<AnimationValue> {

    /**
     * Delegates with four empty fields and then always throws, so usable instances come only from
     * the primary constructor.
     */
    constructor(
        env: LegacyParsingContext,
        parent: AnimationTemplate? = null,
        topLevel: Boolean = false,
        json: JSONObject
    ) : this(
        TemplateField.empty(false),
        TemplateField.empty(false),
        TemplateField.empty(false),
        TemplateField.empty(false)
    ) {
        throw UnsupportedOperationException("Do not use this constructor directly.")
    }

    override fun resolve(env: LegacyParsingContext, data: JSONObject): AnimationValue {
        // The registry value is cast to the concrete resolver type; any other type throws
        // ClassCastException before resolving starts.
        val resolver = ParserRegistry.component().animationTemplateResolver().value as AnimationJsonParser.TemplateResolver
        return resolver.resolve(env, this, data)
    }

    override fun toJson(): JSONObject {
        val jsonHelpers = ParserRegistry.component()
        val serializer = jsonHelpers.animationTemplateSerializer().value as AnimationJsonParser.TemplateSerializer
        return serializer.serialize(ParserRegistry.parsingContext(), this)
    }

    companion object Companion2 {

        @JvmField
        val DEFAULT_ALPHA = ExpressionValue.constant(0.0)

        @JvmField
        val DEFAULT_DURATION = ExpressionValue.constant(200L)

        @JvmField
        val DEFAULT_INTERPOLATOR = ExpressionValue.constant(AnimationInterpolator.EASE_IN_OUT)

        @JvmField
        val DEFAULT_START_DELAY = ExpressionValue.constant(0L)

        private val creator: (LegacyParsingContext, JSONObject) -> AnimationTemplate = { env, json ->
            AnimationTemplate(env, json = json)
        }

        val CREATOR: (LegacyParsingContext, JSONObject) -> AnimationTemplate
            get() = creator
    }
}
