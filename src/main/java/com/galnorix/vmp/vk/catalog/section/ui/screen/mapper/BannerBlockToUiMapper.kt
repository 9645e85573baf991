/*
 * Converts a banner catalog block into its list item, wrapping each banner's text fields as text
 * resources.
 */
package com.galnorix.vmp.vk.catalog.section.ui.screen.mapper

import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.vk.catalog.section.ui.screen.adapter.model.ItemBannerBlockBannerUi
import com.galnorix.vmp.vk.catalog.section.ui.screen.adapter.model.ItemBannerBlockUi
import com.galnorix.vmp.vk.integration.model.item.catalog.VkBannerCatalogBlock

object BannerBlockToUiMapper {

    /**
     * Banners keep their original order, and an empty banner list gives an item with no banners.
     */
    fun mapBlock(block: VkBannerCatalogBlock): ItemBannerBlockUi {
        return ItemBannerBlockUi(
            id = block.id,
            bannerList = block.bannerList.map { mapBanner(it) }
        )
    }

    fun mapBanner(banner: VkBannerCatalogBlock.Banner): ItemBannerBlockBannerUi {
        // The banner's link becomes the item id, so two banners with the same link get the same
        // id.
        return ItemBannerBlockBannerUi(
            id = banner.link,
            title = TextResource.ofText(banner.title),
            subTitle = TextResource.ofText(banner.subTitle),
            description = TextResource.ofText(banner.description),
            image = banner.image
        )
    }
}
