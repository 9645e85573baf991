package defpackage

/**
 * Represents a cache storage for HTTP responses.
 */
public interface HttpCacheStore {
    /**
     * Returns a set of all cached HTTP responses for provided [url].
     */
    public suspend fun getAll(url: Url): Set<CacheEntry>?

    /**
     * Saves an HTTP response data to the cache.
     */
    public suspend fun store(url: Url, data: CacheEntry)

    /**
     * Returns an HTTP response from the cache for the request by URL, [varyKeys] (select HTTP request headers)
     * or `null` if there is no such data in the cache.
     */
    public suspend fun findResponse(url: Url, varyKeys: Map<String, String>): CacheEntry?

    public companion object {
        /**
         * Creates a new [UnlimitedHttpCacheStorage] each time it is invoked.
         */
        public val Unlimited: () -> HttpCacheStore = { UnlimitedHttpCacheStorage() }

        /**
         * Shared [HttpCacheStore] instance.
         */
        public val Default: HttpCacheStore = DefaultHttpCacheStore
    }
}
