/*
 * Builds a CacheManager from a suspend duration supplier and an optional default key.
 */
package com.galnorix.vmp.common.cache.api.manager

import kotlin.time.Duration

interface CacheManagerFactory {
    fun createCacheManager(
        cacheDuration: suspend () -> Duration,
        defaultCacheKey: String? = null
    ): CacheManager
}
