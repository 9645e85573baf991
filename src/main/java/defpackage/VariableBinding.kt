/*
 * Binds a value to a variable name expression, compares bindings under two resolvers, serializes
 * through the shared variableBinding parser, and caches its hash after the first computation.
 */
package defpackage

import org.json.JSONObject

class VariableBinding(val value: Value, val variableName: ColorExpression) : JsonSerializable,
    Hashable {

    /**
     * Two bindings are equivalent when their values match under their own resolvers and both name
     * expressions evaluate to equal results; a null other is never equivalent.
     */
    fun isEquivalentTo(other: VariableBinding?, resolver: ExpressionResolver, otherResolver: ExpressionResolver): Boolean {
        return other != null && value.isEquivalentTo(other.value, resolver, otherResolver) &&
            variableName.evaluate(resolver) == other.variableName.evaluate(otherResolver)
    }

    /**
     * Stays null until hash() first runs; later calls return the cached sum without recomputing
     * it.
     */
    private var hash: Int? = null

    override fun hash(): Int {
        hash?.let { return it }
        val i =
            VariableBinding::class.hashCode() + value.hash() + variableName.hashCode()
        hash = i
        return i
    }

    override fun toJson(): JSONObject =
        parsers.variableBinding.value.write(serializer, this)

    companion object {
        @Suppress("UNUSED")
        val CREATOR: (ParsingEnvironment, JSONObject) -> VariableBinding =
            { env, it -> fromJson(env, it) }

        fun fromJson(env: ParsingEnvironment, json: JSONObject): VariableBinding =
            parsers.variableBinding.value.parse(env, json)
    }
}
