/*
 * Callback for a banner tap, passing both the containing banner block and the tapped banner.
 */
package com.galnorix.vmp.vk.catalog.section.ui.screen.adapter.delegates.banner

import com.galnorix.vmp.vk.catalog.section.ui.screen.adapter.model.ItemBannerBlockBannerUi
import com.galnorix.vmp.vk.catalog.section.ui.screen.adapter.model.ItemBannerBlockUi

interface BannerBlockClickListener {
    fun onBannerClick(blockUi: ItemBannerBlockUi, bannerUi: ItemBannerBlockBannerUi)
}
