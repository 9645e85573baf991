/*
 * Recognises a catalog block that contains a catalog_banners data-type and turns each BannerItem
 * inside it into a Banner. A block with no banner items gives null.
 */
package com.galnorix.vmp.plugin.vk.data.api.catalog.mapper

import com.galnorix.core.utils.jsoup.getFirstText
import com.galnorix.vmp.plugin.vk.data.model.catalog.BannerCatalogBlock
import org.jsoup.nodes.Element

object BannerCatalogBlockMapper: BaseCatalogPageBlockMapper<BannerCatalogBlock>() {
    override fun matches(element: Element): Boolean {
        // The value is used as a regular expression searched within data-type, so a longer value
        // that contains catalog_banners also matches.
        return element
            .getElementsByAttributeValueMatching("data-type", "catalog_banners")
            .isNotEmpty()
    }

    private fun parseBanner(element: Element): BannerCatalogBlock.Banner {
        val title = element.getElementsByClass("BannerItem__title").getFirstText()
        val text = element.getElementsByClass("BannerItem__text").getFirstText()
        val subText = element.getElementsByClass("BannerItem__subtext").getFirstText()

        // Elements.attr reads the first matched element that has the attribute and gives an empty
        // string when none does, so a missing image or link becomes empty.
        val backgroundImageUrl = element.getElementsByClass("Banner__backgroundImage").attr("src")
        val url = element.getElementsByClass("BannerItem__link").attr("href")

        return BannerCatalogBlock.Banner(
            title = title,
            subTitle = text,
            description = subText,
            image = backgroundImageUrl,
            link = url
        )
    }

    private fun parseBanners(element: Element): List<BannerCatalogBlock.Banner> {
        return element.getElementsByClass("BannerItem").map { parseBanner(it) }
    }

    override fun parseBlock(id: String, element: Element): BannerCatalogBlock? {
        val banners = parseBanners(element).ifEmpty { return null }

        return BannerCatalogBlock(
            id = id,
            bannerList = banners
        )
    }
}
