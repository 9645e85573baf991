/*
 * Declares the VK database as a suspending transacter that exposes query holders for users and for
 * search queries. Its companion is the entry point for building one from a SqlDriver and for
 * reading its async schema.
 */
package com.galnorix.vmp.db.vk

import app.cash.sqldelight.SuspendingTransacter
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

import com.galnorix.vmp.db.vk.featurevkdatabase.createDatabase
import com.galnorix.vmp.db.vk.featurevkdatabase.schema

public interface VkDatabase : SuspendingTransacter {
  public val userEntityQueries: UserEntityQueries

  public val vkSearchQueryEntityQueries: VkSearchQueryEntityQueries

  public companion object {
    /**
     * Both forward to the extensions on VkDatabase::class imported from featurevkdatabase.
     */
    public fun createVkDatabase(driver: SqlDriver): VkDatabase = VkDatabase::class.createDatabase(driver)

    /**
     * This is a getter, not a stored value, so each access reads the schema from the extension
     * again.
     */
    public val schema: SqlSchema<QueryResult.AsyncValue<Unit>> get() = VkDatabase::class.schema
  }
}
