/*
 * Backs CacheEntityDao with SQLDelight queries on the cache timestamp table. Both reads return a
 * row count for the given keys, awaited as a single value, and the write stamps every key inside
 * one transaction.
 */
package com.galnorix.vmp.common.cache.impl.data.dao

import app.cash.sqldelight.async.coroutines.awaitAsOne
import com.galnorix.vmp.db.cache.CacheDatabase
import com.galnorix.vmp.db.cache.CacheTimestampEntityQueries

internal class CacheEntityDaoImpl(
    cacheDatabase: CacheDatabase
) : CacheEntityDao {

    private val queries = cacheDatabase.cacheTimestampEntityQueries

    /**
     * The result is a row count rather than the rows themselves, so callers compare it against the
     * number of keys they asked about.
     */
    override suspend fun getByKeys(keys: Collection<String>) = queries.countByKeys(keys).awaitAsOne()

    override suspend fun getByKeysInRange(
        keys: Collection<String>,
        fromTimestamp: Long,
        toTimestamp: Long
    ) = queries.countByKeysAndTimestampInterval(keys, fromTimestamp, toTimestamp).awaitAsOne()

    override suspend fun updateTimestamp(keys: Collection<String>, timestamp: Long) {
        // The transaction makes all keys take the new timestamp together, so a failure partway
        // through the loop leaves none of them changed.
        queries.transaction {
            for (key in keys) {
                queries.insertOrUpdateByKey(key, timestamp)
            }
        }
    }
}
