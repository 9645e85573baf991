/*
 * Wires the cache module. One CacheDatabase feeds both a CacheEntityDao and the key-value DAO
 * factory, and the cache manager factory is built on that entity DAO. Every property is held in a
 * lazyNone delegate and built by a private create function.
 */
package com.galnorix.vmp.common.cache.impl.di

import app.cash.sqldelight.async.coroutines.synchronous
import com.galnorix.core.utils.lazy.lazyNone
import com.galnorix.vmp.common.cache.api.dao.DefaultJsonKeyValueAdapterFactory
import com.galnorix.vmp.common.cache.api.dao.KeyValueCacheDaoFactory
import com.galnorix.vmp.common.cache.api.manager.CacheManagerFactory
import com.galnorix.vmp.common.cache.di.CommonCacheComponent
import com.galnorix.vmp.common.cache.impl.data.dao.CacheEntityDaoImpl
import com.galnorix.vmp.common.cache.impl.data.factory.CacheManagerFactoryImpl
import com.galnorix.vmp.common.cache.impl.data.factory.KeyValueCacheDaoFactoryImpl
import com.galnorix.vmp.common.cache.impl.utils.DefaultJsonKeyValueAdapterFactoryImpl
import com.galnorix.vmp.common.database.utils.DestructiveMigrationSchema
import com.galnorix.vmp.db.cache.CacheDatabase

interface Module : CommonCacheComponent {

	/**
	 * Because of Dependencies by dependencies, sqlDriverFactory and json resolve through the
	 * constructor argument, so passing a custom Dependencies replaces both of them.
	 */
	class Impl(private val dependencies: Dependencies,) : Module, Dependencies by dependencies {

		override val cacheManagerFactory: CacheManagerFactory by lazyNone { createCacheManagerFactory() }
		override val keyValueCacheDaoFactory: KeyValueCacheDaoFactory by lazyNone { createKeyValueCacheDaoFactory() }
		override val jsonKeyValueAdapterFactory: DefaultJsonKeyValueAdapterFactory by lazyNone { createDefaultJsonKeyValueAdapterFactory() }

		/**
		 * Used both by cacheEntityDao and by the key-value DAO factory, so cache managers and
		 * key-value DAOs work on the same database.
		 */
		private val cacheDatabase by lazyNone { createCacheDatabase() }
		private val cacheEntityDao by lazyNone { createCacheEntityDao() }

		private fun createCacheEntityDao(): CacheEntityDaoImpl =
			CacheEntityDaoImpl(cacheDatabase = cacheDatabase)

		private fun createCacheDatabase(): CacheDatabase {
			val schema = CacheDatabase.Schema
			// synchronous() adapts the SQLDelight schema before it is wrapped in
			// DestructiveMigrationSchema, and the file name is fixed as cache_database.db.
			val driver = sqlDriverFactory.createDriver(
				databaseName = "cache_database.db",
				schema = DestructiveMigrationSchema(schema.synchronous())
			)

			return CacheDatabase(driver)
		}

		private fun createCacheManagerFactory(): CacheManagerFactoryImpl =
			CacheManagerFactoryImpl(cacheEntityDao)

		private fun createKeyValueCacheDaoFactory(): KeyValueCacheDaoFactoryImpl =
			KeyValueCacheDaoFactoryImpl(cacheDatabase)

		/**
		 * Uses json from Dependencies, which is the JsonComponentHolder instance unless the passed
		 * Dependencies overrides it.
		 */
		private fun createDefaultJsonKeyValueAdapterFactory(): DefaultJsonKeyValueAdapterFactoryImpl =
			DefaultJsonKeyValueAdapterFactoryImpl(json)
	}
}
