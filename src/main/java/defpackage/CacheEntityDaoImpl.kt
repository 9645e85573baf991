/*
 * Implements the cache repository on the database's cache DAO. Each query's flow is reduced to a
 * single result with first or firstOrNull, and timestamp updates for many keys run inside one DAO
 * transaction block.
 */
package defpackage

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull

internal class CacheEntityDaoImpl(cacheDatabase: CacheDatabase) : CacheRepository {
    private val cacheDao = cacheDatabase.cacheDao()

    override suspend fun update(keys: Collection<String>, timestamp: Long) {
        // Every key in the batch is upserted with the same timestamp inside the transaction block.
        cacheDao.withTransaction {
            for (key in keys) {
                cacheDao.upsert(key, timestamp)
            }
        }
    }

    override suspend fun deleteByPrefix(keyPrefix: String) {
        cacheDao.deleteByPrefix(keyPrefix)
    }

    /**
     * first() suspends until the flow emits and throws NoSuchElementException if the flow
     * completes without emitting.
     */
    override suspend fun getInRange(
        keys: Collection<String>,
        fromTimestamp: Long,
        toTimestamp: Long,
    ) = cacheDao.queryInRange(keys, fromTimestamp, toTimestamp).first()

    /**
     * firstOrNull yields null instead of throwing when the flow completes without emitting.
     */
    override suspend fun getKeysInRange(
        keys: Collection<String>,
        fromTimestamp: Long,
        toTimestamp: Long,
    ) = cacheDao.queryKeysInRange(keys, fromTimestamp, toTimestamp).firstOrNull()

    override suspend fun deleteByKeys(keys: Collection<String>) {
        cacheDao.deleteKeys(keys)
    }

    override suspend fun getByKeys(keys: Collection<String>) = cacheDao.queryByKeys(keys).first()
}
