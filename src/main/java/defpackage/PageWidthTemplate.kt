/*
 * Page-width template that can be compared, hashed and converted to and from JSON. JSON conversion
 * in both directions goes through the same parser from ParserRegistry, and comparison checks the
 * page-width expressions against each side's own resolver.
 */
package defpackage

import org.json.JSONObject

class PageWidthTemplate(
    @JvmField val pageWidth: NumberExpression
) : JsonSerializable, Hashable {

    fun isEquivalentTo(other: PageWidthTemplate?, resolver: ExpressionResolver, otherResolver: ExpressionResolver): Boolean {
        other ?: return false
        return pageWidth.isEquivalentTo(other.pageWidth, resolver, otherResolver)
    }

    /**
     * Filled by the first hash() call and never reset, so later calls return that first value.
     */
    private var cachedHash: Int? = null

    override fun hash(): Int {
        cachedHash?.let { return it }
        var result = PageWidthTemplate::class.hashCode()
        result += pageWidth.hash()
        cachedHash = result
        return result
    }

    override fun jsonHash(): Int = JsonHashing.hashOf(this)

    override fun toJson(): JSONObject = ParserRegistry.component().pageWidthParser().value.serialize(ParserRegistry.context(), this)

    companion object {
        // Exposes fromJson as a function value for callers that take a (environment, JSON)
        // factory.
        val CREATOR: Function2<ParsingEnvironment, JSONObject, PageWidthTemplate> = { env, it -> fromJson(env, it) }

        fun fromJson(env: ParsingEnvironment, json: JSONObject): PageWidthTemplate {
            return ParserRegistry.component().pageWidthParser().value.deserialize(env, json)
        }
    }
}
