/*
 * Converts a banner catalog block and each of its banners into the integration-layer types.
 */
package com.galnorix.vmp.vk.integration.data.mapper.catalog

import com.galnorix.vmp.plugin.vk.data.model.catalog.BannerCatalogBlock
import com.galnorix.vmp.vk.integration.model.item.catalog.VkBannerCatalogBlock

object BannerCatalogBlockMapper {
    /**
     * Copies title, subtitle, description, image and link for one banner, unchanged.
     */
    fun mapBanner(banner: BannerCatalogBlock.Banner) = VkBannerCatalogBlock.Banner(
        title = banner.title,
        subTitle = banner.subTitle,
        description = banner.description,
        image = banner.image,
        link = banner.link
    )

    /**
     * Each banner goes through mapBanner in list order.
     */
    fun map(block: BannerCatalogBlock) = VkBannerCatalogBlock(
        id = block.id,
        bannerList = block.bannerList.map { mapBanner(it) }
    )
}
