/*
 * Models a pivot point with an optional rotation. JSON parsing and serialization go to a parser
 * taken from ParserRegistry: CREATOR and parse route to it, and toJson uses the same parser with
 * the registry's context. Equality compares values evaluated through two resolvers, while
 * hashValue memoizes a sum of field hashes.
 */
package defpackage

import org.json.JSONObject

class PivotRotation(
    val pivotX: ModelValue,

    val pivotY: ModelValue,

    val rotation: ColorExpression?
) : JsonSerializable, Hashable {

    companion object {

        /**
         * Fixed default pivot coordinates of 50.0 each.
         */
        private val defaultPivotX = ModelValue.Fixed(NumberExpression2(ColorExpression.of(50.0)))
        private val defaultPivotY = ModelValue.Fixed(NumberExpression2(ColorExpression.of(50.0)))

        /**
         * Function form of parse, for callers that expect a (context, json) factory.
         */
        val CREATOR: Function2<LegacyParsingContext, JSONObject, PivotRotation> = { env, json ->
            parse(env, json)
        }

        fun parse(env: LegacyParsingContext, json: JSONObject): PivotRotation {
            return ParserRegistry.registry().pivotRotationParser().value.fromJson(env, json)
        }
    }

    fun equalTo(
        other: PivotRotation?,
        resolver: ExpressionResolver,
        otherResolver: ExpressionResolver
    ): Boolean {
        if (other == null) {
            return false
        }
        // Pivots compare through their own equalTo. Rotations compare by their evaluated results,
        // so two absent rotations count as equal.
        return pivotX.equalTo(other.pivotX, resolver, otherResolver)
            && pivotY.equalTo(other.pivotY, resolver, otherResolver)
            && rotation?.evaluate(resolver) == other.rotation?.evaluate(otherResolver)
    }

    private var cachedHash: Int? = null
    override fun hashValue(): Int {
        // Computed on the first call and reused after that. The sum starts from the class hash, so
        // the field hashes add to a base specific to this type.
        cachedHash = cachedHash ?: run {
            var result = PivotRotation::class.hashCode()
            result += pivotX.hashValue()
            result += pivotY.hashValue()
            // Rotation uses plain hashCode, unlike the pivots, which use hashValue.
            result += rotation?.hashCode() ?: 0
            result
        }
        return cachedHash!!
    }

    /**
     * Unlike hashValue, this hash comes from the JsonHashing helper and is not cached here.
     */
    override fun hash(): Int {
        return JsonHashing.hash(this)
    }

    override fun toJson(): JSONObject =
        ParserRegistry.registry().pivotRotationParser().value.toJson(ParserRegistry.context(), this)
}
