/*
 * Stores typed values as strings in the key-value cache table, converting them with the injected
 * ValueAdapter. save writes the serialized value under the entity's id. getById reads the row and
 * rebuilds the model, and it deletes the row when the value cannot be read back. A missing row
 * yields null through the final return.
 */
package com.galnorix.vmp.common.cache.impl.data.dao

import app.cash.sqldelight.async.coroutines.awaitAsOneOrNull
import com.galnorix.vmp.common.cache.api.dao.KeyValueCacheDao
import com.galnorix.vmp.common.cache.api.dao.KeyValueCacheModel
import com.galnorix.vmp.db.cache.CacheDatabase
import com.galnorix.vmp.db.cache.KeyValueCacheEntityQueries
import java.util.concurrent.CancellationException

internal class KeyValueCacheDaoImpl<T>(
    database: CacheDatabase,
    private val valueAdapter: KeyValueCacheDao.ValueAdapter<T>
) : KeyValueCacheDao<T> {

    private val queries = database.keyValueCacheEntityQueries

    override suspend fun save(entity: KeyValueCacheModel<T>) {
        queries.insertOrReplace(
            id = entity.id,
            value_ = valueAdapter.serialize(entity.value)
        )
    }

    override suspend fun getById(id: String): KeyValueCacheModel<T>? {
        queries.getById(id).awaitAsOneOrNull()?.let { entity ->
            val deserializedValue: T? = try {
                valueAdapter.deserialize(entity.value_)
            } catch (e: Exception) {
                // Cancellation is rethrown so that a cancelled coroutine stops instead of deleting
                // the row. Any other exception is treated as an unreadable value.
                if (e is CancellationException) throw e
                null
            }
            // Entries that can no longer be deserialized are removed from the cache
            return if (deserializedValue == null) {
                // deleteById takes a collection, so the single id is wrapped in a list. A null
                // returned by the adapter also reaches this branch.
                queries.deleteById(listOf(entity.id))
                null
            } else {
                KeyValueCacheModel(
                    id = entity.id,
                    value = deserializedValue,
                )
            }
        }

        return null
    }
}
