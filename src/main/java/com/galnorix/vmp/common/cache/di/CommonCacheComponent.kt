/*
 * Exposes the cache module's three factories through one DI component, so callers get cache
 * managers, key-value DAOs and JSON value adapters from a single place.
 */
package com.galnorix.vmp.common.cache.di

import com.galnorix.vmp.common.cache.api.dao.DefaultJsonKeyValueAdapterFactory
import com.galnorix.vmp.common.cache.api.dao.KeyValueCacheDaoFactory
import com.galnorix.vmp.common.cache.api.manager.CacheManagerFactory
import com.galnorix.vmp.common.di.component.DIComponent

interface CommonCacheComponent : DIComponent {

    val cacheManagerFactory: CacheManagerFactory

    val keyValueCacheDaoFactory: KeyValueCacheDaoFactory

    val jsonKeyValueAdapterFactory: DefaultJsonKeyValueAdapterFactory
}
