/*
 * Wraps an expression that evaluates to a number, with value comparison, a cached hash and JSON
 * conversion delegated to the parser registry.
 */
package defpackage

import org.json.JSONObject

class NumberExpression2(@JvmField val value: Expression<*>) : JsonSerializable, Hashable {
    /**
     * Null until propertiesHash first runs, then reused.
     */
    private var hash: Int? = null

    fun equalsWith(
        other: NumberExpression2?,
        resolver: ExpressionResolver,
        otherResolver: ExpressionResolver
    ): Boolean {
        // Evaluates each side with its own resolver and compares as doubles, so Int 3 equals
        // Double 3.0; a non-numeric result throws ClassCastException.
        return other != null && (value.evaluate(resolver) as Number).toDouble() == (other.value.evaluate(
            otherResolver
        ) as Number)
            .toDouble()
    }

    override fun propertiesHash(): Int {
        val result = hash
        // Class hash plus expression hash, stored on first call.
        return result ?: (NumberExpression2::class.hashCode() + value.hashCode()).also {
            hash = it
        }
    }

    override fun hash(): Int {
        return JsonHashing.hashOf(this)
    }

    override fun toJson(): JSONObject {
        // Serialization is delegated to the registry's parser component.
        return ParserRegistry.instance().parserComponent().value.toJson(ParserRegistry.context(), this)
    }

    companion object {
        /**
         * Function-typed entry point that just calls parse.
         */
        val CREATOR: (ParsingEnvironment, JSONObject) -> NumberExpression2 = { env, it ->
            parse(
                env,
                it
            )
        }

        fun parse(env: ParsingEnvironment, json: JSONObject): NumberExpression2 {
            return ParserRegistry.instance().parserComponent().value.fromJson(env, json)
        }
    }
}
