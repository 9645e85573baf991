/*
 * Content block of playlist rows with its own content check that compares the block field by
 * field.
 */
package com.galnorix.vmp.common.ui.recycler.items.block

import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.galnorix.vmp.common.ui.recycler.items.ItemPlaylistUi
import com.galnorix.vmp.common.ui.recycler.items.haveSameContents

class ItemCommonPlaylistBlockUi(
    id: String,
    title: TextResource,
    hasMore: Boolean,
    val playlistList: List<ItemPlaylistUi>
) : ItemCommonContentBlockUi(
    id = id,
    title = title,
    hasMore = hasMore
) {
    /**
     * Matches only another playlist block whose title, hasMore flag and playlist rows all match,
     * with rows compared by haveSameContents; id is not part of this check.
     */
    override fun hasSameContent(item: BaseListItem): Boolean {
        return item is ItemCommonPlaylistBlockUi &&
                title == item.title &&
                hasMore == item.hasMore &&
                playlistList.haveSameContents(item.playlistList)
    }
}
