/*
 * Declares creating cache holders from a suspending duration supplier, and clearing caches.
 */
package defpackage

interface CacheFactory {
    fun create(cacheDuration: suspend () -> CacheDuration, defaultCacheKey: String? = null): CacheHolder

    suspend fun clear()
}
