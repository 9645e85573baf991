/*
 * Sealed wrapper over dimension, weighted and color values: unwrap exposes the inner value, and
 * equivalence and hashing dispatch to it by subtype. Both hashes are computed once per instance
 * and cached, adding the subtype's class hash so equal inner hashes in different subtypes usually
 * differ. JSON conversion both ways goes through the template value parser from ParserRegistry.
 */
package defpackage

import org.json.JSONObject

sealed class TemplateValue : JsonSerializable, Hashable {

    class Dimension(val value: DimensionValue) : TemplateValue()
    class Weighted(val value: WeightedValue) : TemplateValue()
    class Color(val value: ColorValue) : TemplateValue()

    val unwrap: Any
        get() = when (this) {
            is Dimension -> value
            is Weighted -> value
            is Color -> value
        }

    fun isEquivalentTo(
        other: TemplateValue?,
        resolver: ExpressionResolver,
        otherResolver: ExpressionResolver
    ): Boolean = when (other) {
        // An other of a different subtype casts to null, and that null is passed to the inner
        // isEquivalentTo rather than returning false here.
        null -> false
        else -> when (this) {
            is Dimension -> value.isEquivalentTo(other.unwrap as? DimensionValue, resolver, otherResolver)
            is Weighted -> value.isEquivalentTo(other.unwrap as? WeightedValue, resolver, otherResolver)
            is Color -> value.isEquivalentTo(other.unwrap as? ColorValue, resolver, otherResolver)
        }
    }

    /**
     * Never reset, so a later change in the wrapped value's hashes is not reflected.
     */
    private var propertiesHashCache: Int? = null
    private var hashCache: Int? = null

    override fun hash(): Int {
        if (hashCache != null) return hashCache!!
        hashCache = this::class.hashCode() + when (this) {
            is Dimension -> value.hash()
            is Weighted -> value.hash()
            is Color -> value.hash()
        }
        return hashCache!!
    }

    override fun propertiesHash(): Int {
        if (propertiesHashCache != null) return propertiesHashCache!!
        propertiesHashCache = this::class.hashCode() + when (this) {
            is Dimension -> value.propertiesHash()
            is Weighted -> value.propertiesHash()
            is Color -> value.propertiesHash()
        }
        return propertiesHashCache!!
    }

    override fun toJson(): JSONObject =
        ParserRegistry.component().templateValueParser().value.serialize(ParserRegistry.parsingContext(), this)

    companion object {
        val CREATOR: (LegacyParsingContext, JSONObject) -> TemplateValue = { env, json -> fromJson(env, json) }

        fun fromJson(env: LegacyParsingContext, json: JSONObject): TemplateValue =
            ParserRegistry.component().templateValueParser().value.deserialize(env, json)
    }

}
