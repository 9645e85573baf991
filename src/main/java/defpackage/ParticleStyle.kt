/*
 * Particle effect style made of expressions for color, density, animation and enablement, plus a
 * dimension for particle size. Conversion to and from JSON goes through the particle style parser
 * held by the parser registry. Equivalence evaluates both sides with their own resolvers, so
 * styles built from different expressions can still match. The hash is built from the parts' own
 * hash codes, computed once and then cached.
 */
package defpackage

import org.json.JSONObject

class ParticleStyle(
    val color: Expression<Int>,
    val density: Expression<Double>,
    val isAnimated: Expression<Boolean>,
    val isEnabled: Expression<Boolean>,
    val particleSize: DimensionValue
) : JsonSerializable, Hashable {
    override fun toJson(): JSONObject {
        return ParserRegistry.get().particleStyleParser().value.toJson(ParserRegistry.context(), this)
    }

    /**
     * Compares evaluated values rather than the expression objects; particleSize is checked with
     * its own equivalence, using both resolvers.
     */
    fun isEquivalentTo(other: ParticleStyle?, resolver: ExpressionResolver, otherResolver: ExpressionResolver): Boolean {
        var z = false
        if (other == null) {
            return false
        }
        if (this.color.evaluate(resolver) == other.color.evaluate(otherResolver) && this.density.evaluate(resolver) == other.density.evaluate(otherResolver) && this.isAnimated.evaluate(resolver) == other.isAnimated.evaluate(otherResolver) && this.isEnabled.evaluate(resolver) == other.isEnabled.evaluate(otherResolver) && this.particleSize.isEquivalentTo(other.particleSize, resolver, otherResolver)) {
            z = true
        }
        return z
    }

    /**
     * Null until hash() first runs; after that, every call returns this stored value.
     */
    private var cachedHash: Int? = null

    override fun hash(): Int {
        var result = this.cachedHash
        if (result != null) {
            return result
        }
        // Starts from the class's hash code and adds one value per part; Int addition wraps
        // silently on overflow.
        result = ParticleStyle::class.hashCode()
        val localColor = this.color
        var intResult: Int = result + localColor.hashCode()
        val localDensity = this.density
        intResult += localDensity.hashCode()
        val localAnimated = this.isAnimated
        intResult += localAnimated.hashCode()
        val localEnabled = this.isEnabled
        intResult += localEnabled.hashCode()
        result = intResult + this.particleSize.hash()

        this.cachedHash = result
        return result
    }

    override fun jsonHash(): Int {
        return JsonHashing.hash(this)
    }

    companion object {
        private val PARTICLE_SIZE_DEFAULT_VALUE = DimensionValue(value = Expression.constant(1L))
        private val IS_ENABLED_DEFAULT_VALUE = Expression.constant(true)
        private val IS_ANIMATED_DEFAULT_VALUE = Expression.constant(false)
        private val DENSITY_DEFAULT_VALUE = Expression.constant(0.8)
        /**
         * fromJson in function form, for callers that take a parser lambda.
         */
        val CREATOR: (ParsingEnvironment, JSONObject) -> ParticleStyle = { env, it -> fromJson(env, it) }

        fun fromJson(env: ParsingEnvironment, json: JSONObject): ParticleStyle {
            return ParserRegistry.get().particleStyleParser().value.fromJson(env, json)
        }
    }
}
