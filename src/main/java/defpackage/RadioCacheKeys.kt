/*
 * Builds radio cache keys by putting a fixed prefix before the given key.
 */
package defpackage

object RadioCacheKeys {
    fun key(cacheKey: String) = "radio-cache_$cacheKey"
}
