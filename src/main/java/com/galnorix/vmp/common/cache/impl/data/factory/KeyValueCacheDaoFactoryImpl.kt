/*
 * Builds typed key-value cache DAOs over one shared CacheDatabase. Each call returns a new
 * KeyValueCacheDaoImpl, and only the value adapter differs between the DAOs handed out.
 */
package com.galnorix.vmp.common.cache.impl.data.factory

import com.galnorix.vmp.common.cache.api.dao.KeyValueCacheDao
import com.galnorix.vmp.common.cache.api.dao.KeyValueCacheDaoFactory
import com.galnorix.vmp.common.cache.impl.data.dao.KeyValueCacheDaoImpl
import com.galnorix.vmp.db.cache.CacheDatabase

internal class KeyValueCacheDaoFactoryImpl(
	private val cacheDatabase: CacheDatabase,
) : KeyValueCacheDaoFactory {

	override fun <T> create(valueAdapter: KeyValueCacheDao.ValueAdapter<T>): KeyValueCacheDao<T> {
		return KeyValueCacheDaoImpl(
			database = cacheDatabase,
			valueAdapter = valueAdapter,
		)
	}
}
