/*
 * Sealed wrapper holding either a change-set transition or a transition template, read from and
 * written to JSON through the parser component's JSON value entity parser. Comparison unwraps the
 * other side and hands it to the wrapped object's resolver-aware equals. Both hashes are computed
 * on first use and then cached per instance.
 */
package defpackage

import org.json.JSONObject

public sealed class JsonValue : JsonSerializable, Hashable {

    public companion object {
        /**
         * CREATOR exposes this same parse call as a function value.
         */
        public fun fromJson(env: ParsingEnvironment, json: JSONObject): JsonValue =
            parserComponent().jsonValueEntityParser().value.deserialize(env, json)

        @get:ExposedApi
        public val CREATOR: Function2<ParsingEnvironment, JSONObject, JsonValue> =
            { env, it -> fromJson(env, it) }
    }

    public class ChangeSetValue(@get:ExposedApi public val value: DivChangeSetTransition) : JsonValue()

    public class TransitionValue(@get:ExposedApi public val value: DivTransitionTemplate) : JsonValue()

    public fun isEquivalentTo(
        other: JsonValue?,
        resolver: ExpressionResolver,
        otherResolver: ExpressionResolver
    ): Boolean {
        if (other == null) return false
        /**
         * If the other side is the other variant, the safe cast passes null to the wrapped equals.
         */
        return when (this) {
            is ChangeSetValue -> value.equals(
                    other.unwrap() as? DivChangeSetTransition,
                    resolver,
                    otherResolver,
                )
            is TransitionValue -> value.equals(
                    other.unwrap() as? DivTransitionTemplate,
                    resolver,
                    otherResolver,
                )
        }
    }

    public fun unwrap(): Any {
        return when (this) {
            is ChangeSetValue -> value
            is TransitionValue -> value
        }
    }

    /**
     * These caches are never cleared, so a later change inside the wrapped value would not show in
     * the hashes.
     */
    private var valueHash: Int? = null
    private var extraHash: Int? = null

    override fun hashOfExtra(): Int {
        extraHash?.let { return it }
        // Adding the concrete class's hash mixes the variant into the result, so the two variants
        // are hashed differently from their bare wrapped values.
        val result = this::class.hashCode() + when (this) {
            is ChangeSetValue -> value.hashOfExtra()
            is TransitionValue -> value.hashOfExtra()
        }
        extraHash = result
        return result
    }

    override fun hashOfValue(): Int {
        valueHash?.let { return it }
        val result = this::class.hashCode() + when (this) {
            is ChangeSetValue -> value.hashOfValue()
            is TransitionValue -> value.hashOfValue()
        }
        valueHash = result
        return result
    }

    /**
     * Serializes through the same entity parser that fromJson uses, with the context returned by
     * parsingContext().
     */
    override fun toJson(): JSONObject {
        return parserComponent().jsonValueEntityParser()
            .value.serialize(parsingContext(), this)
    }
}
