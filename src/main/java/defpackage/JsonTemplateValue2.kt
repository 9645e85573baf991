/*
 * Wraps either a PrimaryTemplate or a SecondaryTemplate in one sealed type and forwards
 * equivalence checks and hashes to the wrapped template. Each hash is computed once per instance
 * and cached. JSON conversion in both directions goes through the template parser from
 * ParserRegistry, which must be a TemplateValueParsers.JsonParser or the cast throws.
 */
package defpackage

import org.json.JSONObject

public sealed class JsonTemplateValue2 : JsonSerializable, Hashable {
    /**
     * Null means not yet computed; the caches are never reset, so later changes inside the wrapped
     * template are not reflected.
     */
    private var hashCache: Int? = null
    private var hashCache2: Int? = null

    public class SecondaryValue(val value: SecondaryTemplate) : JsonTemplateValue2()

    public class PrimaryValue(val value: PrimaryTemplate) : JsonTemplateValue2()

    fun unwrap(): Any = when (this) {
        is PrimaryValue -> value
        is SecondaryValue -> value
    }

    fun isEquivalent(other: JsonTemplateValue2?, resolver: ExpressionResolver, otherResolver: ExpressionResolver): Boolean {
        if (other == null) {
            return false
        }
        // The other value is unwrapped and cast with as?, so a differing kind hands null to the
        // wrapped template's isEquivalent.
        return when (this) {
            is PrimaryValue -> value.isEquivalent(other.unwrap() as? PrimaryTemplate, resolver, otherResolver)
            is SecondaryValue -> value.isEquivalent(other.unwrap() as? SecondaryTemplate, resolver, otherResolver)
        }
    }

    override fun hash(): Int {
        hashCache?.let {
            return it
        }
        // Adding the concrete class's hash separates the two kinds even when their templates hash
        // alike.
        val result = this::class.hashCode() + when (this) {
            is PrimaryValue -> value.hash()
            is SecondaryValue -> value.hash()
        }
        hashCache = result
        return result
    }

    override fun propertiesHash(): Int {
        hashCache2?.let {
            return it
        }
        val result = this::class.hashCode() + when (this) {
            is PrimaryValue -> value.propertiesHash()
            is SecondaryValue -> value.propertiesHash()
        }
        hashCache2 = result
        return result
    }

    override fun toJson(): JSONObject {
        return (ParserRegistry.component().templateParser().value as TemplateValueParsers.JsonParser).
            serialize(ParserRegistry.parsingContext(), this)
    }

    public companion object {

        /**
         * Function-typed form of fromJson for callers that expect a creator.
         */
        val creator: (LegacyParsingContext, JSONObject) -> JsonTemplateValue2 = { env, json ->
            fromJson(env, json)
        }

        fun fromJson(env: LegacyParsingContext, json: JSONObject): JsonTemplateValue2 {
            return (ParserRegistry.component().templateParser().value as TemplateValueParsers.JsonParser).deserialize(env, json)
        }

    }
}
