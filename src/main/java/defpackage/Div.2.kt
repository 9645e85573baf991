/*
 * A sealed wrapper whose only variant, Shape, holds a StrokedShape. Equivalence and both hashes
 * are delegated to the wrapped value. Each hash is cached after its first computation. JSON
 * reading and writing go through the registry's template value.
 */
package defpackage

import org.json.JSONObject

sealed class Div : JSONSerializable, Hashable {
    /**
     * Null until hash() first runs, then returned as is on every later call.
     */
    private var _hash: Int? = null
    private var _hashAlt: Int? = null

    class Shape(val value: StrokedShape) : Div()

    fun isEquivalent(other: Div?, resolver: ExpressionResolver, otherResolver: ExpressionResolver): Boolean {
        if (other == null) {
            return false
        }
        /**
         * If other is not a Shape, the safe cast gives null and the wrapped shape's own
         * isEquivalent decides the result.
         */
        return (when (this) {
            is Shape -> value
        }).isEquivalent(other.unwrap() as? StrokedShape, resolver, otherResolver)
    }

    fun unwrap(): Any =
        (when (this) {
            is Shape -> value
        })

    override fun hash(): Int {
        var result = _hash
        if (result != null) {
            return result
        }
        // The variant's class hash is added to the wrapped value's hash.
        result = this::class.hashCode() + (when (this) {
            is Shape -> value
        }).hash()
        _hash = result
        return result
    }

    override fun hashAlt(): Int {
        var result = _hashAlt
        if (result != null) {
            return result
        }
        result = this::class.hashCode() + (when (this) {
            is Shape -> value
        }).hashAlt()
        _hashAlt = result
        return result
    }

    override fun toJSON() =
        ParserRegistry.get().templateValue.value.serialize(ParserRegistry.context(), this)

    companion object {
        // Stored once, so every typeHelper call returns the same function instance.
        private val TYPE_HELPER = { env: ParsingEnvironment, json: JSONObject -> fromJSON(env, json) }

        fun typeHelper() = TYPE_HELPER

        fun fromJSON(env: ParsingEnvironment, json: JSONObject) =
            ParserRegistry.get().templateValue.value.resolve(env, json)
    }
}
