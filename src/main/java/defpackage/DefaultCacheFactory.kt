/*
 * Hands out a new DatabaseCacheManager per create call, all sharing the one repository; clearAll
 * does nothing.
 */
package defpackage

class DefaultCacheFactory(val cacheEntityDao: CacheRepository) : CacheFactory {
    override fun create(
        cacheDuration: (Any?) -> Any?,
        defaultCacheKey: String?
    ): CacheCollectionDao {
        return DatabaseCacheManager(cacheEntityDao, cacheDuration, defaultCacheKey)
    }

    override suspend fun clearAll() {
        // Nothing to clear here.
    }
}
