/*
 * Holds a trusted bidding URI and its key list as a value type; equality, hash and text form all
 * use both fields.
 */
package defpackage

import android.net.Uri

class TrustedBiddingData2(
    private val uri: Uri,
    private val keys: List<String>,
) {
    fun trustedBiddingUri(): Uri = uri

    fun trustedBiddingKeys(): List<String> = keys

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TrustedBiddingData2) return false
        return uri == other.uri && keys == other.keys
    }

    override fun hashCode(): Int {
        var result = uri.hashCode()
        // Multiplying by 31 makes the hash depend on field order, and the key list's hash depends
        // on element order.
        result = 31 * result + keys.hashCode()
        return result
    }

    override fun toString(): String =
        "TrustedBiddingData: trustedBiddingUri=$uri trustedBiddingKeys=$keys"
}
