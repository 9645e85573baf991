/*
 * Exposes the cache database as an interface with two query groups and suspending transactions. A
 * database is built from a SqlDriver through the companion invoke, and the Schema getter calls
 * cacheDatabaseSchema anew on each read.
 */
package com.galnorix.vmp.db.cache

import app.cash.sqldelight.SuspendingTransacter
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.galnorix.vmp.db.cache.commoncacheimpl.cacheDatabaseSchema
import com.galnorix.vmp.db.cache.commoncacheimpl.createCacheDatabase

@Suppress("UNCHECKED_CAST")
interface CacheDatabase : SuspendingTransacter {
  val keyValueCacheEntityQueries: KeyValueCacheEntityQueries

  val cacheTimestampEntityQueries: CacheTimestampEntityQueries

  companion object {
    /**
     * Lets callers write CacheDatabase(driver), handing this interface's class and the driver to
     * createCacheDatabase.
     */
    operator fun invoke(driver: SqlDriver): CacheDatabase =
      createCacheDatabase(CacheDatabase::class, driver)

    val Schema: SqlSchema<QueryResult.AsyncValue<Unit>> get() =
      cacheDatabaseSchema(CacheDatabase::class)
  }
}
