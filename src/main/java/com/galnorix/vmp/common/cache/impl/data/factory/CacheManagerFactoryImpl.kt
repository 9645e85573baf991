/*
 * Creates database-backed cache managers. Every manager from one factory instance shares the
 * single injected CacheEntityDao, so all of them read and write the same cache entity records.
 */
package com.galnorix.vmp.common.cache.impl.data.factory

import com.galnorix.vmp.common.cache.api.manager.CacheManager
import com.galnorix.vmp.common.cache.api.manager.CacheManagerFactory
import com.galnorix.vmp.common.cache.impl.data.dao.CacheEntityDao
import com.galnorix.vmp.common.cache.impl.data.manager.DatabaseCacheManager
import kotlin.time.Duration

internal class CacheManagerFactoryImpl(
	private val cacheEntityDao: CacheEntityDao,
) : CacheManagerFactory {

	/**
	 * cacheDuration is passed on as a function and is not called here, so each fetch reads the
	 * current duration. With a null defaultCacheKey, calls with an empty id collection fail in
	 * requireNotNull.
	 */
	override fun createCacheManager(
		cacheDuration: suspend () -> Duration,
		defaultCacheKey: String?
	): CacheManager {
		return DatabaseCacheManager(
			cacheEntityDao = cacheEntityDao,
			cacheDuration = cacheDuration,
			defaultCacheKey = defaultCacheKey,
		)
	}
}
