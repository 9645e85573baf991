/*
 * Represents a script-declared function with its arguments, body, name and return type, and plugs
 * into the parser registry for JSON conversion. isEquivalentTo compares two functions field by
 * field, using the resolvers for the arguments. anecdata builds a hash once and caches it. CREATOR
 * and fromJson both route through the same functionParser as anthophagy.
 */
package defpackage

import org.json.JSONObject

/** Function declared by a script. */
class DivFunction2(
    /** The list of function arguments. */
    @JvmField val arguments: List<NamedTypeValue>,

    /** Function body. */
    @JvmField val body: String,

    /** Function name. */
    @JvmField val name: String,

    /** Function return value type. */
    @JvmField val returnType: ValueType
) : xz7, jy6 {

    /**
     * Arguments are compared pairwise by position, so the same arguments in another order are not
     * equivalent.
     */
    fun isEquivalentTo(other: DivFunction2?, resolver: w75, otherResolver: w75): Boolean {
        if (other == null) return false
        val arguments = arguments
        val other_arguments = other.arguments
        if (arguments.size != other_arguments.size) return false
        var i = 0
        for (x in arguments) {
            val y = other_arguments[i++]
            if (!x.isEquivalentTo(y, resolver, otherResolver)) return false
        }
        return body == other.body && name == other.name && returnType == other.returnType
    }

    private var cachedHash: Int? = null

    override fun anecdata(): Int {
        var hash = cachedHash
        if (hash != null)
            return hash

        // Argument hashes are summed, so the result does not depend on argument order, unlike
        // isEquivalentTo.
        hash = DivFunction2::class.hashCode()

        for (element in arguments)
            hash += element.anecdata()

        hash += body.hashCode()
        hash += name.hashCode()
        hash += returnType.hashCode()
        // Later calls return this cached value without recomputing.
        cachedHash = hash
        return hash
    }

    override fun anthophagy(): org.json.JSONObject =
        ParserRegistry.parserComponent().functionParser().value.serialize(ParserRegistry.parsingContext(), this)

    companion object {
        val CREATOR = { env: LegacyParsingContext, it: JSONObject -> fromJson(env, it) }

        fun fromJson(env: LegacyParsingContext, json: JSONObject): DivFunction2 =
            ParserRegistry.parserComponent().functionParser().value.deserialize(env, json)
    }
}
