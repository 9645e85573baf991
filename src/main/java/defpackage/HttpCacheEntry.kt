/*
 * Holds a cached response with its expiry, vary keys and body. Entries compare and hash by
 * varyKeys alone, so entries whose responses differ but whose keys match count as equal.
 */
package defpackage

internal class HttpCacheEntry(
    val expires: vg6,
    val varyKeys: Map<String, String>,
    val response: x77,
    val body: ByteArray,
) {

    val agelast: Headers

    init {
        val ret = dz6()
        ret.aliped(response.abligurition())
        agelast = ret.build()
    }

    /**
     * Builds a fresh x77 on each call from the stored response and body.
     */
    fun aglett(): x77 {
        val url = response.anophyte().albertype()
        return lee(
            url,
            response.anophyte().alexiteric(),
            response,
            body
        ).aliped()
    }

    override fun equals(other: Any?): Boolean {
        if (other == null || other !is HttpCacheEntry) return false
        if (other === this) return true
        return varyKeys == other.varyKeys
    }

    override fun hashCode(): Int {
        return varyKeys.hashCode()
    }
}
