/*
 * UI model for one generated playlist card with a title, a subtitle and a required image string;
 * itemId follows id.
 */
package com.galnorix.vmp.vk.catalog.section.ui.screen.adapter.model

import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem

class ItemGeneratedPlaylistUi(
    val id: String,
    val title: TextResource,
    val subTitle: TextResource,
    val image: String
) : BaseListItem {
    override val itemId: String
        get() = id
}
