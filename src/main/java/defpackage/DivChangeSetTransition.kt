/*
 * Wraps an ordered list of ChangeTransition items. JSON parsing and serialization are delegated to
 * the changeSetTransitionParser from ParserRegistry. Both hash values are cached after they are
 * first computed.
 */
package defpackage

import org.json.JSONObject

class DivChangeSetTransition(
    @JvmField val items: List<ChangeTransition>
) : JsonSerializable, Hashable {
    /**
     * Both caches stay null until their method first runs, and are never reset afterwards.
     */
    private var cachedHash: Int? = null
    private var cachedPropertiesHash: Int? = null

    override fun hash(): Int {
        cachedHash?.let { return it }

        // Adds the item hashes to the class-based properties hash. Because this is a sum,
        // reordering the items gives the same hash, although isEquivalentTo would treat the lists
        // as different.
        var result = propertiesHash() + items.sumOf { it.hash() }
        cachedHash = result
        return result
    }

    override fun propertiesHash(): Int {
        cachedPropertiesHash?.let { return it }

        // Depends only on the class, so every instance shares this properties hash.
        val hash = DivChangeSetTransition::class.hashCode()
        cachedPropertiesHash = hash
        return hash
    }

    /**
     * Compares items pairwise by position, each side under its own resolver. A null other, a size
     * mismatch or the first non-equivalent pair gives false.
     */
    fun isEquivalentTo(other: DivChangeSetTransition?, resolver: Resolver, otherResolver: Resolver): Boolean {
        other ?: return false

        if (items.size != other.items.size) {
            return false
        } else {
            items.forEachIndexed { index, transition ->
                if (!transition.isEquivalentTo(other.items[index], resolver, otherResolver))
                    return false
            }

            return true
        }
    }

    override fun writeToJSON(): JSONObject {
        return ParserRegistry.parserComponent().changeSetTransitionParser().value.serialize(ParserRegistry.parsingContext(), this)
    }

    companion object {
        @JvmStatic
        val CREATOR: (LegacyParsingContext, JSONObject) -> DivChangeSetTransition =
            { env, it -> fromJson(env, it) }

        /**
         * Does the reverse of writeToJSON through the same registry parser. CREATOR simply
         * forwards here.
         */
        fun fromJson(env: LegacyParsingContext, json: JSONObject): DivChangeSetTransition {
            return ParserRegistry.parserComponent()
                .changeSetTransitionParser().value
                .parse(env, json)
        }
    }
}
