/*
 * UI model for one playlist tile in a vibe block; VibeBlockClickHandler looks up the source
 * playlist by this id.
 */
package com.galnorix.vmp.vk.catalog.section.ui.screen.adapter.model

import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem

class ItemVibeBlockPlaylistUi(
    val id: String,
    val title: TextResource,
    val image: String
) : BaseListItem {
    override val itemId: String
        get() = id
}
