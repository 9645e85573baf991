/*
 * UI model for a titled catalog block that groups generated playlist cards, where the block and
 * each card carry separate ids.
 */
package com.galnorix.vmp.vk.catalog.section.ui.screen.adapter.model

import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem

class ItemGeneratedPlaylistsCatalogBlockUi(
    val id: String,
    val title: TextResource,
    val playlists: List<ItemGeneratedPlaylistUi>
) : BaseListItem {
    override val itemId: String
        get() = id
}
