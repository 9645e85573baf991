/*
 * Binds a variable name, an optional index and a value, all as expressions. It compares bindings
 * across two resolvers and caches a structural hash. JSON conversion in both directions goes
 * through the parser registered in ParserRegistry.
 */
package defpackage

import org.json.JSONObject

class VariableBinding2(val index: Expression<Long>?, val value: VariableValue, val variableName: Expression<String>) : JsonSerializable, Hashable {

    private var hashCache: Int? = null

    fun isEqualTo(other: VariableBinding2?, resolver: ExpressionResolver, otherResolver: ExpressionResolver): Boolean {
        if (other == null) {
            return false
        }
        // Each side is evaluated with its own resolver. Two null indexes count as equal.
        return index?.evaluate(resolver) == other.index?.evaluate(otherResolver)
                && value.isEqualTo(other.value, resolver, otherResolver)
                && variableName.evaluate(resolver) == other.variableName.evaluate(otherResolver)
    }

    override fun hash(): Int {
        // The first computed hash is stored and returned on later calls.
        hashCache?.also { return it }

        var result = VariableBinding2::class.hashCode()
        // Expressions contribute their own hashCode and are not evaluated. Summing makes the order
        // of the parts irrelevant.
        result += (index?.hashCode() ?: 0)
        result += value.hash()
        result += variableName.hashCode()

        hashCache = result
        return result
    }

    override fun toJson(): JSONObject = ParserRegistry.component2.parser.value.serialize(ParserRegistry.context, this)

    companion object {
        fun fromJson(env: ParsingEnvironment, json: JSONObject): VariableBinding2 = ParserRegistry.component2.parser.value.parse(env, json)
        // Wraps fromJson as a function value for callers that take a parser function.
        val CREATOR: (environment: ParsingEnvironment, template: JSONObject) -> VariableBinding2 = { environment, template -> fromJson(environment, template) }
    }
}
