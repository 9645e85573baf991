/*
 * Wraps one of three typed values (object, text or array) in a sealed variant and forwards
 * equivalence, hashing and JSON work to it. Both hash methods store their first result in a public
 * field. Both serialization and deserialization go through the dynamic-value parser from
 * ParserRegistry.
 */
package defpackage

import org.json.JSONObject

sealed class DynamicValue : JsonSerializable, Hashable {

    fun isEquivalentTo(
        other: DynamicValue?,
        resolver: ExpressionResolver,
        otherResolver: ExpressionResolver,
    ): Boolean {
        if (other == null) {
            return false
        }

        // The other value is unwrapped and safe-cast to this variant's type, so a variant mismatch
        // passes null to the wrapped value's comparison.
        return when (this) {
            is ObjectVariant -> value.isEquivalentTo(other.unwrap() as? ObjectValue, resolver, otherResolver)
            is TextVariant -> value.isEquivalentTo(other.unwrap() as? TextValue, resolver, otherResolver)
            is ArrayVariant -> value.isEquivalentTo(other.unwrap() as? ArrayValue, resolver, otherResolver)
        }
    }

    fun unwrap(): TypedValue = when (this) {
        is ObjectVariant -> this.value
        is TextVariant -> this.value
        is ArrayVariant -> this.value
    }

    /**
     * The first result is stored in hashCache and returned on each later call, and nothing here
     * clears it. Adding the variant's class hash keeps two different variants with equal inner
     * hashes from usually colliding.
     */
    override fun propertiesHash(): Int {
        hashCache?.let { return it }
        val result = this::class.hashCode() + when (this) {
            is ObjectVariant -> value.propertiesHash()
            is TextVariant -> value.propertiesHash()
            is ArrayVariant -> value.propertiesHash()
        }
        hashCache = result
        return result
    }

    @JvmField
    var hashCache: Int? = null

    /**
     * Uses the same caching scheme as propertiesHash, but with its own field, because it draws on
     * the wrapped value's hash() instead.
     */
    override fun hash(): Int {
        hashCacheAlt?.let { return it }
        val result = this::class.hashCode() + when (this) {
            is ObjectVariant -> value.hash()
            is TextVariant -> value.hash()
            is ArrayVariant -> value.hash()
        }
        hashCacheAlt = result
        return result
    }

    @JvmField
    var hashCacheAlt: Int? = null

    override fun writeToJSON(): JSONObject =
        ParserRegistry.component().dynamicValueParser().value.serialize(ParserRegistry.parsingContext(), this)

    class ObjectVariant(val value: ObjectValue) : DynamicValue()
    class TextVariant(val value: TextValue) : DynamicValue()
    class ArrayVariant(val value: ArrayValue) : DynamicValue()

    companion object {
        // Builds the same result as invoke, as a function value for callers that take one.
        val CREATOR = { env: LegacyParsingContext, it: JSONObject ->
            DynamicValue(env, it)
        }

        operator fun invoke(env: LegacyParsingContext, json: JSONObject): DynamicValue =
            ParserRegistry.component().dynamicValueParser().value.deserialize(env, json)
    }
}
