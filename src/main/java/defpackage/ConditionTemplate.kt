/*
 * Wraps a boolean Expression as a serializable template that can compare its evaluated value with
 * another template's, each evaluated under its own resolver. Parsing and JSON output both go
 * through the shared conditionTemplate parser from ParserRegistry.
 */
package defpackage

import org.json.JSONObject

class ConditionTemplate(private val condition: Expression<Boolean>) : JsonSerializable, Hashable {
    private var cachedHash: Int? = null

    public fun isSameCondition(
        other: ConditionTemplate?,
        resolver: ExpressionResolver,
        otherResolver: ExpressionResolver
    ): Boolean {
        // A null other never matches; otherwise the evaluated results are compared, so distinct
        // expressions that evaluate equally count as the same.
        if (other == null) {
            return false
        }
        return condition.evaluate(resolver) == other.condition.evaluate(otherResolver)
    }

    override fun hash(): Int {
        val cached = cachedHash
        if (cached != null) {
            return cached
        }

        // Combines the class's hash with the expression's hash; the first result is stored in
        // cachedHash and returned on later calls.
        val result: Int =
            ConditionTemplate::class.hashCode() + condition.hashCode()
        cachedHash = result
        return result
    }

    override fun stableHash(): Int {
        return JsonHashing.compute(this)
    }

    override fun toJson(): JSONObject {
        return ParserRegistry.get().conditionTemplateParser.value
            .serialize(ParserRegistry.typeName(), this)
    }

    companion object {
        val CREATOR: (ParsingEnvironment, JSONObject) -> ConditionTemplate =
            { env: ParsingEnvironment, json: JSONObject -> parse(env, json) }

        fun parse(env: ParsingEnvironment, json: JSONObject): ConditionTemplate {
            return ParserRegistry.get().conditionTemplateParser.value.resolve(env, json)
        }
    }
}
