/*
 * Wraps a p75 value for JSON round trips: serialization and the fromJson factory both go through
 * the same b30 accessor chain, and CREATOR exposes fromJson as a function value. Equivalence
 * compares values resolved by their own resolvers, and the hash is computed once and cached.
 */
package defpackage

import org.json.JSONObject

class JsonBackedValue(
    @JvmField val value: p75,
) : xz7, jy6 {
    private var hashCache: Int? = null

    override fun anthophagy(): JSONObject {
        return b30.abligurition().apocatastasis().value
            .adullamite(b30.acersecomic(), this)
    }

    fun isEquivalent(other: JsonBackedValue?, resolver: w75, otherResolver: w75): Boolean {
        if (other == null) {
            return false
        }
        // Each side resolves with its own resolver, so the same p75 can compare unequal under
        // different resolvers.
        return value.acersecomic(resolver) == other.value.acersecomic(otherResolver)
    }

    override fun anecdata(): Int {
        hashCache?.let {
            return it
        }

        // Mixes the class hash into value's hash and stores it, so later calls skip recomputation.
        return (JsonBackedValue::class.hashCode() + value.hashCode())
            .also { hashCache = it }
    }

    companion object {
        val CREATOR: (k1c, JSONObject) -> JsonBackedValue = { env, json -> fromJson(env, json) }

        fun fromJson(env: k1c, json: JSONObject): JsonBackedValue {
            return b30.abligurition().apocatastasis().value
                .abligurition_6(env, json)
        }
    }
}
