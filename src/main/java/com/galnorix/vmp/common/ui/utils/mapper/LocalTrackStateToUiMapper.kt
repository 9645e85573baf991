/*
 * Updates the local flag of list items when media items are added to or deleted from local
 * storage. applyChanges walks the changes in order, matching a change when the media item id's
 * name equals the item's id. It hands the first match to applyChange, which copies the item with
 * local set to true on add or false on delete.
 */
package com.galnorix.vmp.common.ui.utils.mapper

import com.galnorix.core.utils.collections.anyMatch
import com.galnorix.core.utils.collections.singletonList
import com.galnorix.vmp.common.ui.recycler.items.LocalItemUi
import com.galnorix.vmp.common.ui.recycler.items.PlayedItem
import com.galnorix.vmp.local.media.data.model.entity.LocalMediaItem
import com.galnorix.vmp.local.media.data.model.entity.LocalMediaItemId
import com.galnorix.vmp.local.media.data.provider.LocalStoreChange

object LocalTrackStateToUiMapper {
    fun applyChanges(localStoreChanges: List<LocalStoreChange.ItemChange>, item: Any?): Any? {
        // Items that are not both PlayedItem and LocalItemUi come back unchanged, so any list
        // element can be passed in.
        if (item !is PlayedItem) return item
        if (item !is LocalItemUi) return item

        for (change in localStoreChanges) {
            val matched = when (change) {
                is LocalStoreChange.ItemChange.ItemAdded -> {
                    mediaItemMatches(change.item, item)
                }

                is LocalStoreChange.ItemChange.ItemDeleted -> {
                    change.items.anyMatch { it.matchesItem(item) }
                }
            }
            // Only the first matching change is applied and later ones are ignored, so an item
            // added and then deleted in one batch ends up local.
            if (matched) return applyChange(change, item)
        }
        return item
    }

    fun applyChange(localStoreItemChange: LocalStoreChange.ItemChange, item: PlayedItem): PlayedItem {
        return when (localStoreItemChange) {
            is LocalStoreChange.ItemChange.ItemAdded -> {
                if (mediaItemMatches(localStoreItemChange.item, item)) {
                    (item as LocalItemUi).withLocal(true) as PlayedItem
                } else {
                    item
                }
            }
            is LocalStoreChange.ItemChange.ItemDeleted -> {
                if (localStoreItemChange.items.anyMatch { it.matchesItem(item) }) {
                    (item as LocalItemUi).withLocal(false) as PlayedItem
                } else {
                    item
                }
            }
        }
    }

    fun applySingleChange(localStoreChange: LocalStoreChange.ItemChange, item: Any?): Any? {
        return applyChanges(localStoreChange.singletonList(), item)
    }

    fun mediaItemMatches(mediaItem: LocalMediaItem, item: PlayedItem): Boolean {
        return mediaItem.itemId.matchesItem(item)
    }

    fun LocalMediaItemId.matchesItem(item: PlayedItem): Boolean = this.name == item.id
}
