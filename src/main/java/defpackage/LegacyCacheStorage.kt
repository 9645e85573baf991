package defpackage

@Deprecated("Use new [CacheStorage] instead.")
public abstract class LegacyCacheStorage {

    /**
     * Find a cache entry corresponding to [url] and [varyKeys].
     */
    public abstract fun get(url: Url, varyKeys: Map<*, *>): HttpCacheEntry?

    /**
     * Find the entries stored for [url].
     */
    public abstract fun keys(url: Url): Set<*>

    /**
     * Store or replace an existing entry associated with this [url].
     */
    public abstract fun put(url: Url, value: HttpCacheEntry)

    public companion object {
        @JvmStatic
        public val noOp: LegacyCacheStorage = NoOpVaryCache

        // Each access builds a new DefaultCacheStorage, unlike noOp, which always returns the same
        // object; @JvmStatic exposes both to Java as statics.
        @JvmStatic
        public val factory: () -> LegacyCacheStorage = { DefaultCacheStorage() }
    }
}
