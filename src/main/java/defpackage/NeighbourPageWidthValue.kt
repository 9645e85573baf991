/*
 * Holds the neighbour page width as a DimensionValue and supports comparing, hashing and
 * serializing it; JSON reading and writing both go through the fixed-size template in
 * ParserRegistry.
 */
package defpackage

import org.json.JSONObject

class NeighbourPageWidthValue(val neighbourPageWidth: DimensionValue) : JsonSerializable, Hashable {

    fun isEqualTo(other: NeighbourPageWidthValue?, resolver: ExpressionResolver, otherResolver: ExpressionResolver): Boolean {
        if (other == null) return false
        return this.neighbourPageWidth.isEqualTo(other.neighbourPageWidth, resolver, otherResolver)
    }

    private var cachedHash: Int? = null

    /**
     * The first call stores the sum of the class hash and the dimension's own hash(), and later
     * calls return that stored value, so any later change inside the dimension would not show up
     * in it.
     */
    override fun hash(): Int {
        val cached = cachedHash
        if (cached != null) {
            return cached
        } else {
            val result = NeighbourPageWidthValue::class.hashCode() + neighbourPageWidth.hash()
            cachedHash = result
            return result
        }
    }

    override fun computeHash(): Int {
        return JsonHashing.hash(this)
    }

    override fun toJson(): JSONObject {
        return ParserRegistry.templates.fixedSizeTemplates.value.serialize(ParserRegistry.context, this)
    }

    companion object {

        val CREATOR: (ParsingEnvironment, JSONObject) -> NeighbourPageWidthValue = { env, it -> NeighbourPageWidthValue.fromJson(env, it) }

        fun fromJson(env: ParsingEnvironment, json: JSONObject): NeighbourPageWidthValue {
            return ParserRegistry.templates.fixedSizeTemplates.value.resolve(env, json)
        }
    }
}
