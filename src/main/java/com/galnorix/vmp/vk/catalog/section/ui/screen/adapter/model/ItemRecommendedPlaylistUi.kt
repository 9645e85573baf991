/*
 * UI model for a recommended playlist that shows its title, owner name and match text together
 * with the playlist's tracks as track items.
 */
package com.galnorix.vmp.vk.catalog.section.ui.screen.adapter.model

import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.galnorix.vmp.common.ui.recycler.items.ItemTrackUi

class ItemRecommendedPlaylistUi(
    val id: String,
    val title: TextResource,
    val ownerName: TextResource,
    val matchText: TextResource,
    val image: String?,
    val tracks: List<ItemTrackUi>
) : BaseListItem {
    override val itemId: String
        get() = id
}
