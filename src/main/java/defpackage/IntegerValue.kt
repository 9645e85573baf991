/*
 * Wraps a Long expression as a value that can be serialized to JSON and hashed. Comparison
 * evaluates each side with its own resolver, while hashing and JSON conversion go through a shared
 * parser registry.
 */
package defpackage

import org.json.JSONObject

class IntegerValue(
    val value: Expression<Long>,
) : JsonSerializable, Hashable {
    fun equalsTo(other: IntegerValue?, resolver: ExpressionResolver, otherResolver: ExpressionResolver): Boolean {
        if (other == null) return false
        // Values are compared by their evaluated results, so two different expressions that yield
        // the same Long count as equal.
        return value.evaluate(resolver).toLong() == other.value.evaluate(otherResolver).toLong()
    }

    /**
     * This stays null until contentHash first runs, and after that the stored sum is returned.
     */
    private var cachedHash: Int? = null

    // Computed once, then served from cachedHash.
    override fun contentHash(): Int {
        cachedHash?.let { return it }

        return (IntegerValue::class.hashCode() + value.hashCode()).also {
            cachedHash = it
        }
    }

    override fun hash(): Int = JsonHashing.hash(this)

    override fun toJson() = ParserRegistry.instance().types.value.toJson(
        ParserRegistry.parsingContext(),
        this
    )

    companion object {
        val CREATOR = { env: ParsingEnvironment, it: JSONObject ->
            fromJson(env, it)
        }

        fun fromJson(env: ParsingEnvironment, json: JSONObject) = ParserRegistry.instance().types.value.fromJson(
            env, json
        )
    }
}
