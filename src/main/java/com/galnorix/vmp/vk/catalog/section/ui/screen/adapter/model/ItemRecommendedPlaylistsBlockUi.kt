package com.galnorix.vmp.vk.catalog.section.ui.screen.adapter.model

import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.recycler.items.block.ItemCommonContentBlockUi

/**
 * id, title and hasMore go to ItemCommonContentBlockUi. Only playlists is stored here.
 */
class ItemRecommendedPlaylistsBlockUi(
    id: String,
    title: TextResource,
    hasMore: Boolean,
    val playlists: List<ItemRecommendedPlaylistUi>
) : ItemCommonContentBlockUi(id, title, hasMore) {
    // The list key is the block id held by the base class
    override val itemId: String
        get() = id
}
