/*
 * Counts cache keys, either overall or within a timestamp range, and writes a timestamp for keys.
 */
package com.galnorix.vmp.common.cache.impl.data.dao

interface CacheEntityDao {

    suspend fun getByKeys(keys: Collection<String>): Long
    suspend fun getByKeysInRange(keys: Collection<String>, fromTimestamp: Long, toTimestamp: Long): Long
    suspend fun updateTimestamp(keys: Collection<String>, timestamp: Long)
}
