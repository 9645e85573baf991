/*
 * Models an object with no properties of its own. equalsWith ignores both expression resolvers and
 * returns true for any non-null instance. The property hash is computed once and cached. JSON
 * conversion in both directions goes through the jsonModel2Parser obtained from ParserRegistry.
 */
package defpackage

import org.json.JSONObject

public class JsonModel2 : JsonSerializable, Hashable {
    public fun equalsWith(
        that: JsonModel2?,
        expressionResolver: ExpressionResolver,
        thatExpressionResolver: ExpressionResolver
    ): Boolean {
        return if (that == null) false
        else true
    }

    /**
     * Cache for propertiesHash; it stays null until the first call, which stores the class's hash
     * code.
     */
    private var hash: Int? = null

    override fun propertiesHash(): Int {
        hash?.let {
            return it
        }
        val result = JsonModel2::class.hashCode()
        hash = result
        return result
    }

    override fun combinedHash(): Int = JsonHashing.hash(this)

    override fun toJson(): JSONObject = ParserRegistry.component().jsonModel2Parser().value.serialize(
        ParserRegistry.context(),
        this
    )

    companion object {
        fun fromJson(env: ParsingEnvironment, json: JSONObject): JsonModel2 = ParserRegistry.component().jsonModel2Parser().value.deserialize(
            env,
            json
        )

        val creator: Function2<ParsingEnvironment, JSONObject, JsonModel2> = { environment, obj ->
            fromJson(environment, obj)
        }
    }
}
