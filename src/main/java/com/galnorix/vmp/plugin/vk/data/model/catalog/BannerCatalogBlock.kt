/*
 * Holds an id and a list of banners, each with title, subtitle, description, image and link
 * strings.
 */
package com.galnorix.vmp.plugin.vk.data.model.catalog

class BannerCatalogBlock(
    val id: String,
    val bannerList: List<Banner>
) : CatalogBlock {
    class Banner(
        val title: String,
        val subTitle: String,
        val description: String,
        val image: String,
        val link: String
    )
}
