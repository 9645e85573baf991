/*
 * Adds extensions on the VkDatabase class object that return the implementation bound to a driver
 * and its schema, so callers need only the VkDatabase type.
 */
package com.galnorix.vmp.db.vk.featurevkdatabase

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

import com.galnorix.vmp.db.vk.VkDatabase

import kotlin.reflect.KClass

internal fun KClass<VkDatabase>.createDatabase(driver: SqlDriver): VkDatabase =
    VkDatabaseImpl(driver)

internal val KClass<VkDatabase>.schema: SqlSchema<QueryResult.AsyncValue<Unit>>
  get() = VkDatabaseImpl.Schema
