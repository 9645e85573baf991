package com.galnorix.vmp.local.media.data.provider

import com.galnorix.vmp.local.media.data.model.entity.LocalMediaItem
import com.galnorix.vmp.local.media.data.model.entity.LocalMediaItemId
import com.galnorix.vmp.local.media.data.model.entity.LocalMediaSource

/**
 * A data access layer for media items with support for source tracking,
 * ordering, and lifecycle management.
 *
 * This interface supports:
 * - CRUD operations on media items
 * - Source-based grouping and filtering
 * - Custom ordering
 */
interface LocalMediaProvider {
  /**
   * Retrieves all items in a source, optionally sorted by their current order.
   *
   * @param source The source identifier to fetch items from
   * @param ordered Whether the items are returned in their position order
   * @return List of items in the source
   */
  suspend fun getAll(
    source: LocalMediaSource,
    ordered: Boolean = true
  ): List<LocalMediaItem>

  /**
   * Retrieves a specific item by its unique identifier.
   *
   * @param localMediaItemId The ID of the item to retrieve
   * @return The item if found, null otherwise
   */
  suspend fun get(localMediaItemId: LocalMediaItemId): LocalMediaItem?

  /**
   * Retrieve all items
   *
   * @return All items across all sources
   */
  suspend fun getAllItems(): List<LocalMediaItem>

  /**
   * Retrieve item source
   *
   * @param localMediaItemId The ID of the item whose source is looked up
   * @return The item source if found, null otherwise
   */
  suspend fun getSourceOf(localMediaItemId: LocalMediaItemId): LocalMediaSource?

  /**
   * Retrieves the total number of items in a source.
   *
   * @param source The source identifier to count items in
   * @return The total number of items in the source
   */
  suspend fun getCount(source: LocalMediaSource): Int

  /**
   * Retrieves the last item of a source.
   *
   * @param source The source identifier to look in
   * @return The last item if the source has any, null otherwise
   */
  suspend fun getLast(source: LocalMediaSource): LocalMediaItem?

  /**
   * Inserts or updates multiple media items.
   *
   * @param items List of items to insert/update
   */
  suspend fun addAll(items: List<LocalMediaItem>)

  /**
   * Deletes a media item by its unique identifier.
   *
   * @param localMediaItemId The ID of the item to delete
   */
  suspend fun remove(localMediaItemId: LocalMediaItemId)

  /**
   * Moves an item so that it follows the given previous item.
   *
   * @param localMediaItemId The ID of the item to move
   * @param prevLocalMediaItemId The ID of the item that comes before the moved item (null for the beginning)
   */
  suspend fun reorder(
    localMediaItemId: LocalMediaItemId,
    prevLocalMediaItemId: LocalMediaItemId?,
  )

  /**
   * Removes all items associated with a specific source.
   *
   * @param source The source identifier to be removed
   */
  suspend fun removeSource(source: LocalMediaSource)

  /**
   * Removes all items from the local media storage, across all sources.
   */
  suspend fun nukeStorage()
}
