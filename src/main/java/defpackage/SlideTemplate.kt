/*
 * Describes a slide animation as five template fields, each a Field that may hold an Expression.
 * Serialising to JSON and resolving into a SlideAnimation are both passed to objects read from
 * ParserRegistry on each call. The template itself holds no parsing or resolution logic.
 */
package defpackage

import org.json.JSONObject

class SlideTemplate(
    distance: Field<Expression<SlideAnimation.Direction>?>,
    duration: Field<Expression<Long>?>,
    edge: Field<Expression<SlideAnimation.Edge>?>,
    interpolator: Field<Expression<Easing>?>,
    startDelay: Field<Expression<Long>?>,
): JSONSerializable, TemplateResolver<SlideAnimation> {
    @JvmField val distance: Field<Expression<SlideAnimation.Direction>?> = distance
    @JvmField val duration: Field<Expression<Long>?> = duration
    @JvmField val edge: Field<Expression<SlideAnimation.Edge>?> = edge
    @JvmField val interpolator: Field<Expression<Easing>?> = interpolator
    @JvmField val startDelay: Field<Expression<Long>?> = startDelay

    /**
     * Every call throws after delegating with empty fields, so usable instances come only from the
     * primary constructor.
     */
    constructor(env: ParsingEnvironment, parent: SlideTemplate? = null, topLevel: Boolean = false, json: JSONObject) : this(
        distance = Field.empty(false),
        duration = Field.empty(false),
        edge = Field.empty(false),
        interpolator = Field.empty(false),
        startDelay = Field.empty(false),
    ) {
        throw UnsupportedOperationException("Do not use this constructor directly.")
    }

    override fun toJson(): JSONObject = ParserRegistry.instance().slideSerializer.value.serialize(ParserRegistry.component(), this)

    /**
     * The resolver gets the environment, this template and the data JSON, and returns the finished
     * animation.
     */
    override fun resolve(env: ParsingEnvironment, data: JSONObject): SlideAnimation = ParserRegistry.instance().slideResolver.value.resolve(env, this, data)

    companion object {
        // Constant fallbacks: a 200 duration, BOTTOM edge, ease-in-out and a 0 start delay. There
        // is none for distance.
        @JvmField
        val DEFAULT_DURATION: Expression<Long> = Expression.constant(
            value = 200L,
        )
        @JvmField
        val DEFAULT_EDGE: Expression<SlideAnimation.Edge> = Expression.constant(
            value = SlideAnimation.Edge.BOTTOM,
        )
        @JvmField
        val DEFAULT_INTERPOLATOR: Expression<Easing> = Expression.constant(
            value = Easing.EASE_IN_OUT,
        )
        @JvmField
        val DEFAULT_START_DELAY: Expression<Long> = Expression.constant(
            value = 0L,
        )
        val CREATOR: (ParsingEnvironment, JSONObject) -> SlideTemplate = { env, it -> SlideTemplate(
            env = env,
            json = it,
        ) }
    }
}
