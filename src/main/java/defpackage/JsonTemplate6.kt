/*
 * Wraps one of three values (PageWidthTemplate, NeighbourPageWidthValue or JsonEntity3) in a
 * sealed type whose parsing and JSON output are handed to the serializer held in parserRegistry.
 * Each hash adds the subclass's class hash to the wrapped value's hash and is memoized per
 * instance, so the wrapped value should not change after it is first hashed. Equivalence unwraps
 * the other instance and compares it with this value, using both resolvers.
 */
package defpackage

import org.json.JSONObject

/**
 * A [JsonSerializable] value of one of three kinds,
 * parsed from JSON.
 */
sealed class JsonTemplate6 : JsonSerializable, Hashable {

    /**
     * Caches for hashValue and hashStrict: each stays null until its first call computes it, and
     * is never cleared afterwards.
     */
    private var cachedHashValue: Int? = null

    private var cachedHashStrict: Int? = null

    override fun hashStrict(): Int {
        cachedHashStrict?.let { return it }
        // Adding the class hash helps keep, for example, a PageWidth and a JsonEntity whose
        // wrapped values hash equally from colliding.
        val hash = this::class.hashCode() + when (this) {
            is PageWidth -> value.hashStrict()
            is NeighbourPageWidth -> value.hashStrict()
            is JsonEntity -> value.hashStrict()
        }
        cachedHashStrict = hash
        return hash
    }

    override fun hashValue(): Int {
        cachedHashValue?.let { return it }
        val hash = this::class.hashCode() + when (this) {
            is PageWidth -> value.hashValue()
            is NeighbourPageWidth -> value.hashValue()
            is JsonEntity -> value.hashValue()
        }
        cachedHashValue = hash
        return hash
    }

    /**
     * Determines the equivalence of this value
     * to the passed value, resolving expressions
     * with the given resolvers.
     */
    fun isEquivalentTo(
        other: JsonTemplate6?,
        resolver: ExpressionResolver,
        otherResolver: ExpressionResolver
    ): Boolean {
        if (other == null) return false
        return when (this) {
            is PageWidth -> {
                // If the other instance holds a different kind, the safe cast yields null, and the
                // wrapped value's comparison receives null.
                val otherValue = other.unwrap() as? PageWidthTemplate
                value.isEquivalentTo(otherValue, resolver, otherResolver)
            }
            is NeighbourPageWidth -> {
                val otherValue = other.unwrap() as? NeighbourPageWidthValue
                value.isEquivalentTo(otherValue, resolver, otherResolver)
            }
            is JsonEntity -> {
                val otherValue = other.unwrap() as? JsonEntity3
                value.isEquivalentTo(otherValue, resolver, otherResolver)
            }
        }
    }

    /**
     * Returns the wrapped value.
     */
    fun unwrap(): Any = when (this) {
        is PageWidth -> value
        is NeighbourPageWidth -> value
        is JsonEntity -> value
    }

    class PageWidth(val value: PageWidthTemplate) : JsonTemplate6()

    class NeighbourPageWidth(
        val value: NeighbourPageWidthValue
    ) : JsonTemplate6()

    class JsonEntity(val value: JsonEntity3) : JsonTemplate6()

    override fun toJson(): JSONObject =
        parserRegistry.jsonTemplate6Serializer.value.toJson(
            serializationContext, this
        )

    companion object {

        /**
         * Function-typed reference to the invoke factory, for callers that take a parser lambda.
         */
        val PARSER: (LegacyParsingContext, JSONObject) -> JsonTemplate6 =
            { env, it -> JsonTemplate6(env, it) }

        operator fun invoke(
            env: LegacyParsingContext,
            json: JSONObject
        ): JsonTemplate6 = parserRegistry.jsonTemplate6Serializer.value.parse(env, json)
    }

}
