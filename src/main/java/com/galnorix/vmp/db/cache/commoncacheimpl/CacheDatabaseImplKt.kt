/*
 * Factory functions that return a CacheDatabaseImpl over a driver and its Schema object. Neither
 * body reads the KClass argument.
 */
package com.galnorix.vmp.db.cache.commoncacheimpl

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

import com.galnorix.vmp.db.cache.CacheDatabase

import kotlin.reflect.KClass

internal fun createCacheDatabase(type: KClass<CacheDatabase>, driver: SqlDriver): CacheDatabase =
    CacheDatabaseImpl(driver)

internal fun cacheDatabaseSchema(type: KClass<CacheDatabase>): SqlSchema<QueryResult.AsyncValue<Unit>>
    = CacheDatabaseImpl.Schema
