/*
 * Holds unresolved particle style fields and hands resolving and JSON export to the built-in
 * parser component. Usable instances come from the primary constructor. The JSON constructor fills
 * every field with a null template field and then throws UnsupportedOperationException. The
 * companion holds constant default expressions.
 */
package defpackage

import org.json.JSONObject

internal class ParticleTemplate(
    color: TemplateField<Expression<Int>>,
    density: TemplateField<Expression<Double>>,
    isAnimated: TemplateField<Expression<Boolean>>,
    isEnabled: TemplateField<Expression<Boolean>>,
    particleSize: TemplateField<DimensionValue>
) : JsonExportable, TemplateResolver<ParticleStyle> {

    // Parsing goes through the built-in parser; this constructor only exists for the creator signature.
    constructor(
        env: LegacyParsingContext,
        parent: ParticleTemplate? = null,
        topLevel: Boolean = false,
        json: JSONObject
    ) : this(
        TemplateField.nullField(false),
        TemplateField.nullField(false),
        TemplateField.nullField(false),
        TemplateField.nullField(false),
        TemplateField.nullField(false)
    ) {
        throw UnsupportedOperationException("Do not use this constructor directly.")
    }

    val color: TemplateField<Expression<Int>> = color
    val density: TemplateField<Expression<Double>> = density
    val isAnimated: TemplateField<Expression<Boolean>> = isAnimated
    val isEnabled: TemplateField<Expression<Boolean>> = isEnabled
    val particleSize: TemplateField<DimensionValue> = particleSize

    /**
     * Passes this template and the data to the shared built-in resolver, which produces the
     * ParticleStyle.
     */
    override fun resolve(env: LegacyParsingContext, data: JSONObject): ParticleStyle =
        builtInParserComponent.particleTemplateResolver.value.resolve(env, this, data)

    /**
     * Serializes with the built-in parsing context, not one supplied by the caller.
     */
    override fun toJson(): JSONObject =
        builtInParserComponent.particleTemplateSerializer.value.serialize(builtInParsingContext, this)

    internal companion object {

        // Matches the creator signature, but every call ends in the JSON constructor's
        // UnsupportedOperationException.
        internal val CREATOR: (LegacyParsingContext, JSONObject) -> ParticleTemplate = { env, it ->
            ParticleTemplate(env, json = it)
        }

        // Defaults: density 0.8, animation off, enabled on, and particle size 1 as a Long
        // constant.
        internal val DENSITY_DEFAULT: Expression<Double> = Expression.constant(0.8)
        internal val IS_ANIMATED_DEFAULT: Expression<Boolean> = Expression.constant(false)
        internal val IS_ENABLED_DEFAULT: Expression<Boolean> = Expression.constant(true)
        internal val PARTICLE_SIZE_DEFAULT: DimensionValue = DimensionValue(value = Expression.constant(1L))
    }
}
