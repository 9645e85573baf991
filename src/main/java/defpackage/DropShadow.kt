/*
 * Shadow description made of alpha, blur and color expressions plus an offset, with JSON parsing
 * and serialization both handed to the shared drop-shadow parser. Comparison with another shadow
 * evaluates each expression under its own resolver. hashValue adds up the hashes of the parts and
 * caches the sum.
 */
package defpackage

import org.json.JSONObject

class DropShadow(val alpha: Expression<Double>, val blur: Expression<Long>, val color: Expression<Int>, val offset: Offset) : JsonSerializable, Hashable {

    /**
     * Cached hashValue result; it stays null until the first call computes and stores it.
     */
    private var _hash: Int? = null

    fun equalsWith(other: DropShadow?, resolver: ExpressionResolver, otherResolver: ExpressionResolver): Boolean {
        if (other == null) {
            return false
        }
        // Compares evaluated values, not the expressions, so shadows match when their resolved
        // alpha, blur, color and offset agree.
        return (this.alpha.evaluate(resolver).toDouble() == other.alpha.evaluate(otherResolver).toDouble() && this.blur.evaluate(resolver).toLong() == other.blur.evaluate(otherResolver).toLong() && this.color.evaluate(resolver).toInt() == other.color.evaluate(otherResolver).toInt() && this.offset.equalsWith(other.offset, resolver, otherResolver))
    }

    override fun hashValue(): Int {
        _hash?.let { hash ->
            return hash
        } ?: run {
            val newHash = DropShadow::class.hashCode() + this.alpha.hashCode() + this.blur.hashCode() + this.color.hashCode() + this.offset.hashValue()
            _hash = newHash
            return newHash
        }
    }

    override fun computeHash() = JsonHashing.hashOf(this)

    override fun toJson() = parserComponent.dropShadowParser.value.serialize(parsingContext, this)

    companion object {
        val creator: Function2<ParsingEnvironment, JSONObject, DropShadow> = { env, it -> fromJson(env, it) }
        val DEFAULT_ALPHA = Expression.constant(0.19)
        val DEFAULT_BLUR = Expression.constant(2L)
        val DEFAULT_COLOR = Expression.constant(0)

        fun fromJson(env: ParsingEnvironment, json: JSONObject) = parserComponent.dropShadowParser.value.deserialize(env, json)
    }

}
