/*
 * Joins the two table query objects over one SqlDriver and defines the schema at version 1.
 * Schema.create runs the two CREATE TABLE statements in turn, awaiting each, inside an async
 * result. migrate returns an async result that runs no statements.
 */
package com.galnorix.vmp.db.cache.commoncacheimpl

import app.cash.sqldelight.SuspendingTransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

import com.galnorix.vmp.db.cache.CacheDatabase
import com.galnorix.vmp.db.cache.CacheTimestampEntityQueries
import com.galnorix.vmp.db.cache.KeyValueCacheEntityQueries

internal class CacheDatabaseImpl(
  driver: SqlDriver,
) : SuspendingTransacterImpl(driver), CacheDatabase {
  /**
   * Both query objects share the driver passed in, so their change notifications go through the
   * same driver.
   */
  override val cacheTimestampEntityQueries: CacheTimestampEntityQueries = CacheTimestampEntityQueries(driver)

  override val keyValueCacheEntityQueries: KeyValueCacheEntityQueries = KeyValueCacheEntityQueries(driver)

  public object Schema : SqlSchema<QueryResult.AsyncValue<Unit>> {
    override val version: Long
      get() = 1

    override fun create(driver: SqlDriver): QueryResult.AsyncValue<Unit> = QueryResult.AsyncValue {
      driver.execute(null, """
          |CREATE TABLE CacheTimestampEntity (
          |    cacheKey TEXT NOT NULL PRIMARY KEY,
          |    timestamp INTEGER NOT NULL
          |)
          """.trimMargin(), 0).await()
      driver.execute(null, """
          |CREATE TABLE KeyValueCacheEntity (
          |    id TEXT NOT NULL PRIMARY KEY,
          |    value TEXT NOT NULL
          |)
          """.trimMargin(), 0).await()
    }

    override fun migrate(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
      vararg callbacks: AfterVersion,
    ): QueryResult.AsyncValue<Unit> = QueryResult.AsyncValue {  }
  }
}
