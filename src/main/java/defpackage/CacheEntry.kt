/*
 * Holds one cached response (URL, status, timestamps, version, expiry, headers, vary keys and body
 * bytes).
 */
package defpackage

public class CacheEntry(
    val url: Url,
    val statusCode: StatusCode,
    val requestTime: Timestamp,
    val responseTime: Timestamp,
    val version: Version,
    val expires: Timestamp,
    val headers: Headers,
    val varyKeys: Map<String, String>,
    val body: ByteArray
) {
    /**
     * Copies every other field unchanged, including the same body array reference.
     */
    public fun withVaryKeysAndExpires(
        varyKeys: Map<String, String>,
        expires: Timestamp
    ): CacheEntry {
        return CacheEntry(url, statusCode, requestTime, responseTime, version, expires, headers, varyKeys, body)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CacheEntry) return false
        // Entries match on URL and vary keys alone.
        return url == other.url && varyKeys == other.varyKeys
    }

    override fun hashCode(): Int {
        // Hashes the same two fields equality compares.
        return 31 * url.hashCode() + varyKeys.hashCode()
    }
}
