/*
 * Catalog block of banners, each with title, subtitle, description, image and link.
 */
package com.galnorix.vmp.vk.integration.model.item.catalog

class VkBannerCatalogBlock(
    override val id: String,
    val bannerList: List<Banner>
) : VkCatalogBlock {

    class Banner(
        val title: String,
        val subTitle: String,
        val description: String,
        val image: String,
        val link: String
    )
}
