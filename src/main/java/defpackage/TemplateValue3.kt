/*
 * Wraps one of four animation templates in a sealed union that compares, hashes and serializes by
 * delegating to the wrapped value. Equality unwraps the other union and casts it to this case's
 * type, so a mismatched case is compared against null. Both hashes are computed on first use and
 * cached in separate fields. JSON parsing and serialization both go through the shared template
 * value parser.
 */
package defpackage

import org.json.JSONObject

sealed class TemplateValue3 : JsonSerializable, Hashable {
    class Transitions(val value: TransitionSet) : TemplateValue3()
    class Fades(val value: FadeTemplate) : TemplateValue3()
    class Scales(val value: ScaleTemplate) : TemplateValue3()
    class Slides(val value: SlideAnimation) : TemplateValue3()

    /**
     * A null other returns false without using either resolver. Otherwise the wrapped value
     * compares itself with the other's value, cast to its own type, which is null when the cases
     * differ.
     */
    fun isEqualTo(other: TemplateValue3?, resolver: ExpressionResolver, otherResolver: ExpressionResolver): Boolean {
        return if (other == null) {
            false
        } else {
            when (this) {
                is Transitions -> this.value.isEqualTo(other.unwrap() as? TransitionSet, resolver, otherResolver)
                is Fades -> this.value.isEqualTo(other.unwrap() as? FadeTemplate, resolver, otherResolver)
                is Scales -> this.value.isEqualTo(other.unwrap() as? ScaleTemplate, resolver, otherResolver)
                is Slides -> this.value.isEqualTo(other.unwrap() as? SlideAnimation, resolver, otherResolver)
            }
        }
    }

    fun unwrap(): Any {
        return when (this) {
            is Transitions -> this.value as Any
            is Fades -> this.value as Any
            is Scales -> this.value as Any
            is Slides -> this.value as Any
        }
    }

    override fun hash(): Int {
        val local = _hash
        if (local != null) {
            return local
        }

        // Adding the subclass's class hash mixes the case into the result, so the same value hash
        // under Fades and under Scales yields different totals whenever the two class hashes
        // differ.
        var result = this::class.hashCode() + when (this) {
            is Transitions -> this.value.hash()
            is Fades -> this.value.hash()
            is Scales -> this.value.hash()
            is Slides -> this.value.hash()
        }
        _hash = result
        return result
    }

    private var _hash: Int? = null

    /**
     * Uses the same caching scheme as hash(), but over the wrapped value's propertiesHash, and
     * stores the result separately in _unionHash.
     */
    override fun propertiesHash(): Int {
        val local = _unionHash
        if (local != null) {
            return local
        }

        var result = this::class.hashCode() + when (this) {
            is Transitions -> this.value.propertiesHash()
            is Fades -> this.value.propertiesHash()
            is Scales -> this.value.propertiesHash()
            is Slides -> this.value.propertiesHash()
        }
        _unionHash = result
        return result
    }

    private var _unionHash: Int? = null


    override fun toJson(): JSONObject {
        return parserComponent().templateValueParser().value.serialize(
            parsingContext(),
            this
        )
    }

    companion object {
        val creator: (ParsingEnvironment, JSONObject) -> TemplateValue3 = { env, it -> parse(env, it) }

        fun parse(env: ParsingEnvironment, json: JSONObject): TemplateValue3 {
            return parserComponent().templateValueParser().value.deserialize(env, json)
        }
    }
}
