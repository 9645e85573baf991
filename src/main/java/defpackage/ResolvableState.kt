/*
 * Holds a state id and a temporary flag as expressions. It compares them by their evaluated
 * values, caches its hash, and converts to and from JSON through the parser that ParserDefaults
 * supplies.
 */
package defpackage

import org.json.JSONObject

class ResolvableState(

    val stateId : ColorExpression<String>,
    val temporary : ColorExpression<Boolean>

) : JsonSerializable, Hashable {

    fun isEqualTo(other : ResolvableState?, resolver : ExpressionResolver, otherResolver : ExpressionResolver): Boolean {
        if(other == null) return false

        // Each side is evaluated with its own resolver, so two states with different expressions
        // can still match; a null other never does.
        return stateId.evaluate(resolver) == other.stateId.evaluate(otherResolver) &&
            temporary.evaluate(resolver) == other.temporary.evaluate(otherResolver)
    }

    private var hashCache: Int? = null

    /**
     * Computed once from the class and both expressions, then stored in hashCache for later calls.
     */
    override fun cachedHash(): Int = hashCache ?: run {
        ResolvableState::class.hashCode() + stateId.hashCode() + temporary.hashCode()
    }.also { hash ->
        hashCache = hash
    }

    override fun toJson(): JSONObject {
        return ParserDefaults.component().parser.value.serialize(
            ParserDefaults.context(),
            this
        )
    }

    companion object {

        val alwaysTrue : ColorExpression<Boolean> = ColorExpression.of(true)

        val CREATOR: (LegacyParsingContext, JSONObject) -> ResolvableState = { env, json -> fromJson(env, json) }

        fun fromJson(env: LegacyParsingContext, json: JSONObject, ): ResolvableState {
            return ParserDefaults.component().parser.value.deserialize(
                context = env,
                data = json
            )
        }

    }

}
