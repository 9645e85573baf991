/*
 * Represents a size as one of two wrapped values, a dimension or another size kind. Equivalence
 * and hashing are delegated to the wrapped value. JSON parsing and writing both go through
 * ParserRegistry's template parsers. Both hashes are computed on first request and cached per
 * instance.
 */
package defpackage

import org.json.JSONObject

sealed class Size : Hashable, JsonSerializable {
    class DimensionCase(val value: DimensionValue) : Size()
    class OtherCase(val value: OtherSizeValue) : Size()

    /**
     * Filled by the first call and never cleared, so every later call returns that first result.
     */
    private var cachedHash: Int? = null
    private var cachedHashPart: Int? = null

    fun isEquivalentTo(
        other: Size?,
        resolver: ExpressionResolver,
        otherResolver: ExpressionResolver
    ): Boolean {
        if (other == null) {
            return false
        }

        // If other holds the other case, the safe cast yields null, and that null is what the
        // wrapped value's check receives.
        return when (this) {
            is DimensionCase -> value.isEquivalentTo(other.unwrap() as? DimensionValue, resolver, otherResolver)
            is OtherCase -> value.isEquivalentTo(other.unwrap() as? OtherSizeValue, resolver, otherResolver)
        }
    }

    fun unwrap(): Any {
        return when (this) {
            is DimensionCase -> value
            is OtherCase -> value
        }
    }

    override fun hash(): Int {
        cachedHash?.let { return it }

        // The runtime class reference's hash plus the wrapped value's hash.
        val result = ClassReferences.of(this.javaClass).hashCode() + when (this) {
            is DimensionCase -> value.hash()
            is OtherCase -> value.hash()
        }
        cachedHash = result
        return result
    }

    override fun hashPart(): Int {
        cachedHashPart?.let { return it }

        val result = ClassReferences.of(this.javaClass).hashCode() + when (this) {
            is DimensionCase -> value.hashPart()
            is OtherCase -> value.hashPart()
        }
        cachedHashPart = result
        return result
    }

    companion object {
        val FROM_JSON: (env: ParsingEnvironment, json: JSONObject) -> Size =
            { env, json -> Size.fromJson(env, json) }

        fun fromJson(env: ParsingEnvironment, json: JSONObject): Size {
            return ParserRegistry.component().templateParsers.value.parse(env, json)
        }
    }

    override fun toJson(): JSONObject {
        return ParserRegistry.component().templateParsers.value.toJson(ParserRegistry.environment(), this)
    }
}
