package com.galnorix.vmp.common.cache.impl.di

import com.galnorix.vmp.common.cache.api.dao.DefaultJsonKeyValueAdapterFactory
import com.galnorix.vmp.common.cache.api.dao.KeyValueCacheDaoFactory
import com.galnorix.vmp.common.cache.api.manager.CacheManagerFactory
import com.galnorix.vmp.common.cache.di.CommonCacheComponent

/**
 * Класс `CommonCacheComponentImpl` реализует интерфейс [CommonCacheComponent] и отвечает
 * за инициализацию и настройку модуля кеширования.
 *
 * @property module Внутренний класс, который обеспечивает регистрацию зависимостей.
 */
class CommonCacheComponentImpl (
	dependencies: Dependencies = Dependencies.Impl(),
	private val module: Module = Module.Impl(dependencies),
): CommonCacheComponent {
	/**
	 * Each getter forwards to the module on every access. If a custom module is passed, the
	 * dependencies argument is not used.
	 */
	override val cacheManagerFactory: CacheManagerFactory get() = module.cacheManagerFactory
	override val keyValueCacheDaoFactory: KeyValueCacheDaoFactory get() = module.keyValueCacheDaoFactory
	override val jsonKeyValueAdapterFactory: DefaultJsonKeyValueAdapterFactory get() = module.jsonKeyValueAdapterFactory
}
