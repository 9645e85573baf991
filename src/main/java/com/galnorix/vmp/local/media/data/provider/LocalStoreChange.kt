package com.galnorix.vmp.local.media.data.provider

import com.galnorix.vmp.local.media.data.model.entity.LocalMediaItem
import com.galnorix.vmp.local.media.data.model.entity.LocalMediaItemId

/**
 * Represents changes in local media storage.
 */
sealed interface LocalStoreChange {
  /**
   * Indicates that local storage has been cleared.
   * Notifies consumers that all data has been removed.
   */
  data object StorageCleared : LocalStoreChange

  /**
   * Indicates that storage migration is complete.
   *
   * @property items List of migrated items
   */
  class StorageMigrationComplete(
    val items: List<LocalMediaItem>
  ) : LocalStoreChange

  /**
   * Indicates that an item has been moved after another item.
   *
   * @property item The moved item
   * @property prevItem The item now preceding it, null for the beginning
   */
  class ItemReordered(
    val item: LocalMediaItemId,
    val prevItem: LocalMediaItemId?
  ) : LocalStoreChange

  /**
   * Represents changes related to items.
   */
  sealed interface ItemChange : LocalStoreChange {
    /**
     * Indicates that an item has been added.
     *
     * @property item The added item
     */
    class ItemAdded(
      val item: LocalMediaItem
    ) : ItemChange

    /**
     * Indicates that items have been deleted.
     *
     * @property items List of IDs of the deleted items
     */
    class ItemDeleted(
      val items: List<LocalMediaItemId>
    ) : ItemChange
  }
}
