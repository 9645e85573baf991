/*
 * Holds the list-item data for a vibe catalog block: a title, a subtitle and the playlists shown
 * under it.
 */
package com.galnorix.vmp.vk.catalog.section.ui.screen.adapter.model

import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem

class ItemVibeCatalogBlockUi(
    val id: String,
    val title: TextResource,
    val subTitle: TextResource,
    val playlists: List<ItemVibeBlockPlaylistUi>
) : BaseListItem {

    /**
     * The item id is the block id itself.
     */
    override val itemId: String
        get() = id
}
