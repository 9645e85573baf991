/*
 * Caches typed values in a key-value table. The value adapter encodes each value on upsert and
 * decodes it on lookup; a row that fails to decode is deleted and reported as absent.
 */
package defpackage

import java.util.concurrent.CancellationException

class KeyValueCacheDaoImpl<T>(database: CacheDatabase, private val valueAdapter: EntityDao.ValueAdapter<T>) :
    EntityDao<T> {

    private val keyValueCacheEntityQueries = database.keyValueCacheEntityQueries

    override suspend fun getById(id: String): TypedKeyValue<T>? {
        val cached = keyValueCacheEntityQueries.selectById(id).awaitOne() ?: return null
        val decoded = try {
            valueAdapter.decode(cached.value)
        } catch (e: Exception) {
            // Cancellation is rethrown so that a cancelled coroutine is not treated as a decode
            // failure.
            if (e is CancellationException) throw e
            null
        }
        if (decoded == null) { // Delete the element in case of serialization errors
            keyValueCacheEntityQueries.deleteByKeys(listOf(cached.key))

            return null
        }

        return TypedKeyValue(cached.key, decoded)
    }

    override suspend fun upsert(entity: TypedKeyValue<T>) {
        keyValueCacheEntityQueries.upsert(entity.key, valueAdapter.encode(entity.value))
    }
}
