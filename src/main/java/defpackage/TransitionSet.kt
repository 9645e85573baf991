/*
 * Holds an ordered list of transitions that is read and written as JSON through the registry's
 * transitionSetParser. hash adds propertyHash to the sum of every item's hash, and both values are
 * stored on first computation so later calls reuse them. Equivalence is positional, and each
 * side's items are evaluated with that side's own resolver.
 */
package defpackage

import org.json.JSONObject

public class TransitionSet(public val items: List<MultipleChangeTransition>) : JsonSerializable, Hashable {

    /**
     * Null until the first call computes it; nothing clears it afterwards.
     */
    private var cachedHash: Int? = null
    private var cachedPropertyHash: Int? = null

    public override fun hash(): Int =
        cachedHash ?: (propertyHash() + items.sumOf { item -> item.hash() }).also { result -> cachedHash = result }

    public fun isEquivalent(other: TransitionSet?, resolver: ExpressionResolver, otherResolver: ExpressionResolver): Boolean {
        if (other == null) {
            return false
        }
        val otherItems = other.items
        // Lists of different lengths are never equivalent, and two empty lists are equivalent.
        if (items.size == otherItems.size) {
            items.forEachIndexed { index, item ->
                if (!item.isEquivalent(otherItems[index], resolver, otherResolver)) {
                    return false
                }
            }
            return true
        }
        return false
    }

    public override fun propertyHash(): Int =
        cachedPropertyHash ?: TransitionSet::class.hashCode().also { result -> cachedPropertyHash = result }

    public override fun toJson(): JSONObject =
        ParserRegistry.component().transitionSetParser.value.serialize(ParserRegistry.serializationContext(), this)

    public companion object {
        public val CREATOR: (LegacyParsingContext, JSONObject) -> TransitionSet = { env, json -> fromJson(env, json) }

        public fun fromJson(env: LegacyParsingContext, json: JSONObject): TransitionSet =
            ParserRegistry.component().transitionSetParser.value.deserialize(env, json)
    }
}
