/*
 * Issues and checks time-limited tokens shaped salt+timestamp+hex, where the hex is an HMAC over
 * "salt:timestamp" keyed by secretKey. generate and verify build the same input string, so a token
 * verifies only while its issue time plus ttlMillis has not passed.
 */
package defpackage

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlin.math.min

class HmacTokenProvider(
    val secretKey: SecretKeySpec,
    val algorithm: String,
    val ttlMillis: Long,
    val saltProvider: () -> String,
    /**
     * Byte length of the hmac signature
     */
    private val hashLength: Int
) : TokenProvider {

    override suspend fun verify(nonce: String): Boolean {
        val salt: String
        val timestamp: String
        val hash: String
        nonce.split('+').apply {
            if (this.size != 3) return false
            salt = this[0]
            timestamp = this[1]
            hash = this[2]
        }
        if (salt.length < 8) return false
        // The hex form has two characters per byte, so a 32-byte signature needs 64 characters.
        if (hash.length !=  hashLength * 2) return false
        // generate pads the hex millisecond timestamp to 16 characters, so any other length is
        // rejected.
        if (timestamp.length != 16) return false
        val issuedAt = timestamp.toLongOrNull(16) ?: return false
        // A token issued at time t is accepted until t + ttlMillis.
        if (issuedAt + ttlMillis < System.currentTimeMillis()) return false

        val sha256HMAC = Mac.getInstance(algorithm)
        sha256HMAC.init(secretKey)
        val preHashStr = "$salt:$timestamp"
        sha256HMAC.update(preHashStr.toByteArray())
        val readHashHex = sha256HMAC.doFinal().toHexString()
        // The length check above makes the count reach hashLength * 2 only if every position
        // matches.
        val commonLength = min(readHashHex.length, hash.length)
        var match = 0
        for (i in 0 until commonLength)
            if (readHashHex[i] == hash[i]) match++

        return match == hashLength * 2
    }

    override suspend fun generate(): String {
        val salt = saltProvider.invoke()
        val ts = System.currentTimeMillis().toString(16).padStart(16, '0')
        val preHashStr = "$salt:$ts"
        val sha256HMAC = Mac.getInstance(algorithm)
        sha256HMAC.init(secretKey)
        sha256HMAC.update(preHashStr.toByteArray())
        val hashHex = sha256HMAC.doFinal().toHexString()
        return "$salt+$ts+$hashHex"
    }

}
