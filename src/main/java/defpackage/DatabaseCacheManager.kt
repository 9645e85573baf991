/*
 * Tracks how fresh cached entries are by storing a last-refresh timestamp for each key through the
 * repository. It then compares the stored timestamps against a window that ends at the current
 * clock time. Every operation except prefix removal treats an empty key collection as the keys
 * parsed from the default key. refresh stamps keys with the current time, and isCacheActual checks
 * that every key was stamped within the last cacheDuration.
 */
package defpackage

import kotlin.time.Duration

internal class DatabaseCacheManager(
    private val cacheEntityDao: CacheRepository,
    private val cacheDuration: suspend () -> Duration,
    private val defaultCacheKey: String?,
) : CacheHolder {
    // Start and end of the period in which a refresh still counts as actual.
    private fun timeWindow(cacheDuration: Duration): Pair<Long, Long> {
        // Example: with a 5-minute duration and the clock at 1,000,000 ms, the window runs from
        // 700,000 to 1,000,000.
        val time = currentTime()
        return (time - cacheDuration.inWholeMilliseconds) to time
    }

    // An empty key collection stands for the default cache key.
    private fun keysOrDefault(keys: Collection<String>): Collection<String> {
        // Throws IllegalArgumentException when keys is empty and no default key was given.
        return keys.ifEmpty { requireNotNull(defaultCacheKey).parseKeyString() }
    }

    private fun currentTime(): Long {
        return Provider.instance.clockProvider.clock().now()
    }

    override suspend fun refresh(keys: Collection<String>) {
        val actualKeys = keysOrDefault(keys)
        cacheEntityDao.updateTimestamps(
            keys = actualKeys,
            lastRefresh = currentTime()
        )
    }

    override suspend fun isCacheExists(keys: Collection<String>): Boolean {
        val actualKeys = keysOrDefault(keys)
        // True only when the repository counts as many keys as were requested.
        return cacheEntityDao.countKeys(actualKeys) == actualKeys.size.toLong()
    }

    override suspend fun isCacheActual(keys: Collection<String>): Boolean {
        val actualKeys = keysOrDefault(keys)
        // cacheDuration is a suspend supplier, so it is read again on every check.
        val (startTime, endTime) = timeWindow(
            cacheDuration = cacheDuration()
        )
        return cacheEntityDao.countInRange(
            keys = actualKeys,
            lastRefreshStart = startTime,
            lastRefreshEnd = endTime
        ) == actualKeys.size.toLong()
    }

    override suspend fun remove(keys: Collection<String>) {
        val actualKeys = keysOrDefault(keys)
        cacheEntityDao.deleteKeys(keys = actualKeys)
    }

    override suspend fun removeByPrefix(keyPrefix: String) {
        // The prefix is passed as given, with no default-key fallback.
        cacheEntityDao.deleteByPrefix(keyPrefix)
    }
}
