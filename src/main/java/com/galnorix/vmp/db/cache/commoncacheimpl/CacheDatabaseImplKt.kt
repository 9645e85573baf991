package com.galnorix.vmp.db.cache.commoncacheimpl

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

import com.galnorix.vmp.db.cache.CacheDatabase

import kotlin.reflect.KClass

/**
 * Builds a new database object on each call, reached through CacheDatabaseImpl::class.
 */
internal fun KClass<CacheDatabaseImpl>.createCacheDatabase(driver: SqlDriver): CacheDatabase =
    CacheDatabaseImpl(driver)

internal fun KClass<CacheDatabaseImpl>.cacheDatabaseSchema(): SqlSchema<QueryResult.AsyncValue<Unit>>
    = CacheDatabaseImpl.Schema
