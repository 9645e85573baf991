/*
 * Wraps exactly one of five value types (sm3, qq3, jr3, jv3, fz3) in a sealed class, and each
 * operation dispatches on the variant to the wrapped value. The two hash methods combine the
 * variant's class hash with the value's hash and cache the sum. JSON output and parsing both go
 * through ParserRegistry. Equivalence compares only values of the same wrapped type, using two
 * ExpressionResolvers.
 */
package defpackage

import org.json.JSONObject

public sealed class JsonTemplate4 : JsonSerializable, Hashable {

    public class Variant1(public val value: sm3) : JsonTemplate4()
    public class Variant2(public val value: qq3) : JsonTemplate4()
    public class Variant3(public val value: jr3) : JsonTemplate4()
    public class Variant4(public val value: jv3) : JsonTemplate4()
    public class Variant5(public val value: fz3) : JsonTemplate4()

    /**
     * The caches fill on first call and are never cleared here, so a later change inside the
     * wrapped value does not alter the returned hash.
     */
    private var hashCache: Int? = null
    private var propertiesHashCache: Int? = null

    public override fun anecdata(): Int {
        hashCache?.let { return it }
        val self = this
        // The class hash keeps equal inner hashes in different variants apart: a Variant2 yields
        // Variant2::class.hashCode() plus its qq3's anecdata().
        return (self::class.hashCode() + when (self) {
            is Variant1 -> self.value.anecdata()
            is Variant2 -> self.value.anecdata()
            is Variant3 -> self.value.anecdata()
            is Variant4 -> self.value.anecdata()
            is Variant5 -> self.value.anecdata()
        }).also { hashCache = it }
    }

    public override fun anophyte(): Int {
        propertiesHashCache?.let { return it }
        val self = this
        // This follows the same scheme as anecdata but sums anophyte values, and it has its own
        // cache field, so the two results never overwrite each other.
        return (self::class.hashCode() + when (self) {
            is Variant1 -> self.value.anophyte()
            is Variant2 -> self.value.anophyte()
            is Variant3 -> self.value.anophyte()
            is Variant4 -> self.value.anophyte()
            is Variant5 -> self.value.anophyte()
        }).also { propertiesHashCache = it }
    }

    public override fun anthophagy(): JSONObject {
        return ParserRegistry.abligurition().cadger().value.adullamite(
            ParserRegistry.acersecomic(),
            this
        )
    }

    public fun isEquivalentTo(other: JsonTemplate4?, resolver: ExpressionResolver, otherResolver: ExpressionResolver): Boolean {
        // A null other returns false. If other holds a different variant, the safe cast yields
        // null, and that null is passed to acersecomic.
        return other != null && when (val self = this) {
            is Variant1 -> self.value.acersecomic(other.unwrap() as? sm3, resolver, otherResolver)
            is Variant2 -> self.value.acersecomic(other.unwrap() as? qq3, resolver, otherResolver)
            is Variant3 -> self.value.acersecomic(other.unwrap() as? jr3, resolver, otherResolver)
            is Variant4 -> self.value.acersecomic(other.unwrap() as? jv3, resolver, otherResolver)
            is Variant5 -> self.value.acersecomic(other.unwrap() as? fz3, resolver, otherResolver)
        }
    }

    public fun unwrap(): Any {
        return when (val self = this) {
            is Variant1 -> self.value
            is Variant2 -> self.value
            is Variant3 -> self.value
            is Variant4 -> self.value
            is Variant5 -> self.value
        }
    }

    public companion object {
        /**
         * Exposes fromJson as a function value, for callers that take a creator lambda instead of
         * a method reference.
         */
        public val creator: (LegacyParsingContext, JSONObject) -> JsonTemplate4 = { env, it ->
            fromJson(env, it)
        }

        public fun fromJson(env: LegacyParsingContext, json: JSONObject): JsonTemplate4 {
            return ParserRegistry.abligurition().cadger().value.abligurition_6(env, json)
        }
    }
}
