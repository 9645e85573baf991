package com.galnorix.vmp.local.media.provider.order

import com.galnorix.vmp.local.media.data.model.entity.LocalMediaItem
import com.galnorix.vmp.local.media.data.model.entity.LocalMediaItemId

/**
 * Interface for managing the order of media items in storage
 * Allows you to add, remove, update and change the order of elements
 */
internal interface LocalMediaOrderManager {
    /**
     * Adds a new media item
     */
    suspend fun addItem(
        localMediaItem: LocalMediaItem,
    )

    /**
     * Removes an item from the store by ID
     */
    suspend fun removeItem(localMediaItemId: LocalMediaItemId)

    /**
     * Moves an item to a new position in the list
     */
    suspend fun moveItem(itemId: LocalMediaItemId, prevItemId: LocalMediaItemId?)

    /**
     * Updates information about the media items in storage
     */
    suspend fun updateItems(items: List<LocalMediaItem>): List<LocalMediaItem>

    /**
     * Saves the order of the given items in storage
     */
    suspend fun sortItems(localMediaItemIds: List<LocalMediaItemId>)

    /**
     * Removes several items from storage by their IDs
     */
    suspend fun removeItems(localMediaItemIds: List<LocalMediaItemId>)

    /**
     * Resets order type to default
     */
    suspend fun resetOrder()

    /**
     * Defines the placement position of new elements
     */
    sealed interface InsertPlace {
        // Top and Bottom are singletons, so they can be matched with == or in a when.
        data object Top : InsertPlace

        data object Bottom : InsertPlace

        // A plain class, not a data class, so two Position values with the same index are never
        // equal. The index is not range-checked here.
        class Position(val position: Int) : InsertPlace
    }
}
