package com.galnorix.vmp.common.database.dao

import com.galnorix.core.utils.collections.singletonList
import kotlinx.coroutines.flow.Flow

public interface CommonDao<T : Any> {
    /**
     * Inserts a single item to the table.
     */
    public suspend fun insert(item: T)

    /**
     * Updates an item in the table by its unique value get in [T] object.
     */
    public suspend fun update(item: T)

    /**
     * Deletes a list of items from the table.
     */
    public suspend fun deleteAll(items: List<T>)

    /**
     * Deletes an item from the table.
     */
    public suspend fun deleteAll(item: T) {
        // The item is wrapped in a one-element list, so implementers only write the list variant.
        deleteAll(items = singletonList(item))
    }

    /**
     * Inserts list of [items] in the table.
     */
    public suspend fun insertAll(items: List<T>)

    /**
     * Inserts item in the table.
     */
    public suspend fun insertAll(item: T) {
        // Same delegation as deleteAll: one item becomes a one-element list.
        insertAll(items = singletonList(item))
    }

    /**
     * Observes all items in the table and emit them as [List].
     */
    public fun observeAll(): Flow<List<T>>
}
