/*
 * Saves and reads typed entries by string id, and ValueAdapter converts each value to and from its
 * stored string.
 */
package com.galnorix.vmp.common.cache.api.dao

interface KeyValueCacheDao<T> {

    suspend fun save(entity: KeyValueCacheModel<T>)
    suspend fun getById(id: String): KeyValueCacheModel<T>?

    interface ValueAdapter<T> {
        fun serialize(value: T): String
        fun deserialize(databaseValue: String): T
    }
}
