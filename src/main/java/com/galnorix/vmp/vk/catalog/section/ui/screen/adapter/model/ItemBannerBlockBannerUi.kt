/*
 * UI model for one banner in a banner block, carrying three text resources and an image string.
 */
package com.galnorix.vmp.vk.catalog.section.ui.screen.adapter.model

import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem

class ItemBannerBlockBannerUi(
    val id: String,
    val title: TextResource,
    val subTitle: TextResource,
    val description: TextResource,
    val image: String
) : BaseListItem {
    /**
     * Computed on every read, so itemId always equals id.
     */
    override val itemId: String
        get() = id
}
