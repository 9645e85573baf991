/*
 * Holds an animation template as eleven TemplateField values and hands both resolution and
 * serialization to shared components reached through ParserRegistry. Instances get their values
 * from the field-by-field constructor, which stores each argument. The env/json constructor first
 * fills every field with TemplateField.empty(false) and then throws. resolve combines this
 * template with a JSON data object into a DivAnimation, and toJson writes the template back out
 * using the registry's context.
 */
package defpackage

import org.json.JSONObject

class DivAnimationTemplate :
    JsonSerializable,
    TemplateResolver<DivAnimation> {
    @JvmField
    val cancelActions: TemplateField<DivActionTemplate>
    @JvmField
    val direction: TemplateField<Expression<DivAnimationDirection>>
    @JvmField
    val duration: TemplateField<Expression<Long>>
    @JvmField
    val endActions: TemplateField<DivActionTemplate>
    @JvmField
    val endValue: TemplateField<Double>
    @JvmField
    val id: TemplateField<String>
    @JvmField
    val interpolator: TemplateField<Expression<DivAnimationInterpolator>>
    @JvmField
    val repeatCount: TemplateField<DivIntegerTemplate>
    @JvmField
    val startDelay: TemplateField<Expression<Long>>
    @JvmField
    val startValue: TemplateField<Double>
    @JvmField
    val variableName: TemplateField<String>

    constructor(
        env: ParsingEnvironment,
        parent: DivAnimationTemplate? = null,
        topLevel: Boolean = false,
        json: JSONObject
    ) : this(
        TemplateField.empty(false),
        TemplateField.empty(false),
        TemplateField.empty(false),
        TemplateField.empty(false),
        TemplateField.empty(false),
        TemplateField.empty(false),
        TemplateField.empty(false),
        TemplateField.empty(false),
        TemplateField.empty(false),
        TemplateField.empty(false),
        TemplateField.empty(false)
    ) {
        // Runs only after delegation has set all eleven fields, so every call of this constructor
        // ends in UnsupportedOperationException instead of returning an instance.
        throw UnsupportedOperationException("Do not use this constructor directly.")
    }

    /**
     * Stores each argument unchanged in its matching field. This is the only constructor that
     * completes, so callers must supply all eleven fields.
     */
    constructor(
        cancelActions: TemplateField<DivActionTemplate>,
        direction: TemplateField<Expression<DivAnimationDirection>>,
        duration: TemplateField<Expression<Long>>,
        endActions: TemplateField<DivActionTemplate>,
        endValue: TemplateField<Double>,
        id: TemplateField<String>,
        interpolator: TemplateField<Expression<DivAnimationInterpolator>>,
        repeatCount: TemplateField<DivIntegerTemplate>,
        startDelay: TemplateField<Expression<Long>>,
        startValue: TemplateField<Double>,
        variableName: TemplateField<String>
    ) {
        this.cancelActions = cancelActions
        this.direction = direction
        this.duration = duration
        this.endActions = endActions
        this.endValue = endValue
        this.id = id
        this.interpolator = interpolator
        this.repeatCount = repeatCount
        this.startDelay = startDelay
        this.startValue = startValue
        this.variableName = variableName
    }

    /**
     * Looks up the animation resolver through ParserRegistry.component() on every call and passes
     * it this template, so the result depends on both the stored fields and the given data object.
     */
    override fun resolve(env: ParsingEnvironment, data: JSONObject): DivAnimation =
        ParserRegistry.component().animationTemplateResolver.value.resolve(
            env,
            this,
            data
        )

    override fun toJson(): JSONObject =
        ParserRegistry.component().animationTemplateParser.value.serialize(
            ParserRegistry.context(),
            this
        )

    companion object {
        @JvmField
        val DIRECTION_DEFAULT_VALUE: Expression<DivAnimationDirection> =
            Expression.constant(DivAnimationDirection.NORMAL)

        @JvmField
        val INTERPOLATOR_DEFAULT_VALUE: Expression<DivAnimationInterpolator> =
            Expression.constant(DivAnimationInterpolator.LINEAR)

        // Nests the constant 1L inside DivFixedCount and then inside DivCount.Fixed, giving a
        // repeat count of exactly one.
        @JvmField
        val REPEAT_COUNT_DEFAULT_VALUE: DivCount.Fixed =
            DivCount.Fixed(DivFixedCount(Expression.constant(1L)))

        // A start delay of 0, held as a constant expression like the direction and interpolator
        // defaults above.
        @JvmField
        val START_DELAY_DEFAULT_VALUE: Expression<Long> = Expression.constant(0L)

        val CREATOR: (ParsingEnvironment, JSONObject) -> DivAnimationTemplate =
            { env, it -> DivAnimationTemplate(env, json = it) }
    }
}
