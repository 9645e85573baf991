/*
 * Describes a scale transition as six template fields, each a TemplateField around a
 * ColorExpression, covering duration, interpolator, both pivots, scale and start delay. Resolving
 * this template with JSON data into ScaleTransitionData, and turning it back into JSON, are both
 * handed to objects held by builtInParserComponent, so the class itself only carries values. The
 * JSON constructor reached through creator fills every field with TemplateField.nullField(false)
 * and then throws, so creator never yields an instance.
 */
package defpackage

import org.json.JSONObject

/**
 * Template of a scale transition, resolved into [ScaleTransitionData].
 */
class ScaleTransition(
    @JvmField val duration: TemplateField<ColorExpression<Long>>,
    @JvmField val interpolator: TemplateField<ColorExpression<AnimationInterpolator>>,
    @JvmField val pivotX: TemplateField<ColorExpression<Double>>,
    @JvmField val pivotY: TemplateField<ColorExpression<Double>>,
    @JvmField val scale: TemplateField<ColorExpression<Double>>,
    @JvmField val startDelay: TemplateField<ColorExpression<Long>>,
) : BaseParser, TemplateResolver<ScaleTransitionData> {

    // Kept only for the signature used by [creator]; it always fails.
    constructor(
        env: ParsingContext,
        parent: ScaleTransition? = null,
        topLevel: Boolean = false,
        json: JSONObject,
    ) : this(
        TemplateField.nullField(false),
        TemplateField.nullField(false),
        TemplateField.nullField(false),
        TemplateField.nullField(false),
        TemplateField.nullField(false),
        TemplateField.nullField(false),
    ) {
        // The throw runs after the primary constructor has finished, so instances must be built
        // through the primary constructor.
        throw UnsupportedOperationException("Do not use this constructor directly.")
    }

    override fun resolve(context: ParsingContext, data: JSONObject): ScaleTransitionData {
        // The resolver is read through its value property on each call and receives this template
        // together with the caller's context and data.
        return builtInParserComponent.scaleTransitionTemplateResolver.value.resolve(context, this, data)
    }

    override fun toJson(): JSONObject {
        // Serializes with builtInParsingContext, since toJson takes no context from the caller.
        return builtInParserComponent.scaleTransitionTemplateSerializer.value.serialize(builtInParsingContext, this)
    }

    companion object {
        /**
         * The default duration.
         */
        private val DURATION_DEFAULT_VALUE = ColorExpression.constant(200L)

        /**
         * The default interpolator.
         */
        private val INTERPOLATOR_DEFAULT_VALUE = ColorExpression.constant(AnimationInterpolator.EASE_IN_OUT)

        /**
         * The default pivotX.
         */
        private val PIVOT_X_DEFAULT_VALUE = ColorExpression.constant(0.5)

        /**
         * The default pivotY.
         */
        private val PIVOT_Y_DEFAULT_VALUE = ColorExpression.constant(0.5)

        /**
         * The default scale.
         */
        private val SCALE_DEFAULT_VALUE = ColorExpression.constant(0.0)

        /**
         * The default startDelay.
         */
        private val START_DELAY_DEFAULT_VALUE = ColorExpression.constant(0L)

        /**
         * Creates instances of this class from JSON.
         */
        val creator: (ParsingContext, JSONObject) -> ScaleTransition =
            { env, it -> ScaleTransition(env, json = it) }
    }
}
