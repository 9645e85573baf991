/*
 * Builds the VK database as one object that holds a query class for each table, all sharing one
 * driver, plus a version 3 schema. The schema creates both tables on a fresh install and on
 * upgrade steps through versions, running callbacks in version order.
 */
package com.galnorix.vmp.db.vk.featurevkdatabase

import app.cash.sqldelight.SuspendingTransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

import com.galnorix.vmp.db.vk.UserEntityQueries
import com.galnorix.vmp.db.vk.VkDatabase
import com.galnorix.vmp.db.vk.VkSearchQueryEntityQueries

internal class VkDatabaseImpl(
  driver: SqlDriver,
) : SuspendingTransacterImpl(driver), VkDatabase {
  override val userEntityQueries: UserEntityQueries = UserEntityQueries(driver)

  override val vkSearchQueryEntityQueries: VkSearchQueryEntityQueries =
      VkSearchQueryEntityQueries(driver)

  public object Schema : SqlSchema<QueryResult.AsyncValue<Unit>> {
    override val version: Long
      get() = 3

    public override fun create(driver: SqlDriver): QueryResult.AsyncValue<Unit> = QueryResult.AsyncValue {
      driver.execute(null, """
          |CREATE TABLE UserEntity (
          |    id TEXT NOT NULL PRIMARY KEY,
          |    firstName TEXT NOT NULL,
          |    lastName TEXT NOT NULL,
          |    screenName TEXT NOT NULL,
          |    photo200 TEXT
          |)
          """.trimMargin(), 0).await()
      driver.execute(null, """
          |CREATE TABLE VkSearchQueryEntity (
          |    id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
          |    query TEXT NOT NULL UNIQUE
          |)
          """.trimMargin(), 0).await()
    }

    public override fun migrate(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
      vararg callbacks: AfterVersion,
    ): QueryResult.AsyncValue<Unit> = QueryResult.AsyncValue {
      var lastVersion = oldVersion
      // Only callbacks whose afterVersion lies from oldVersion up to newVersion minus 1 run. For
      // example, with oldVersion 1 and newVersion 3, a callback after 1 first migrates 1 to 2 and
      // then runs, a callback after 2 migrates 2 to 3 and then runs, and a callback after 3 is
      // skipped.
      callbacks.filter { it.afterVersion in oldVersion..<newVersion }
          .sortedBy { it.afterVersion }
          .forEach { callback ->
        migrateInternal(driver, lastVersion, callback.afterVersion + 1).await()
        callback.block(driver)
        lastVersion = callback.afterVersion + 1
      }
      // Versions past the last callback are still migrated here, as is the whole range when no
      // callback applies.
      if (lastVersion < newVersion) {
        migrateInternal(driver, lastVersion, newVersion).await()
      }
    }

    private fun migrateInternal(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
    ): QueryResult.AsyncValue<Unit> = QueryResult.AsyncValue {
    }
  }
}
