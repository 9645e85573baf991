/*
 * UI model for a banner block: its own id plus the ordered banners it shows.
 */
package com.galnorix.vmp.vk.catalog.section.ui.screen.adapter.model

import com.galnorix.vmp.common.ui.recycler.items.BaseListItem

class ItemBannerBlockUi(
    val id: String,
    val bannerList: List<ItemBannerBlockBannerUi>
) : BaseListItem {
    override val itemId: String
        get() = id
}
