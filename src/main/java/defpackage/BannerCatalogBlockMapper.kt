/*
 * Converts a banner catalog block into a banner collection. The block id is kept, and each banner
 * is mapped in order through mapBanner.
 */
package defpackage

object BannerCatalogBlockMapper {
    fun map(block: BannerCatalogBlock): BannerCollection {
        return BannerCollection(
            id = block.id,
            bannerList = block.banners.map { banner -> mapBanner(banner) },
        )
    }

    /**
     * When the banner has no cover, the cover stays null.
     */
    fun mapBanner(banner: BannerCatalogBlock.Banner): BannerCollection.BannerItem {
        return BannerCollection.BannerItem(
            id = banner.id,
            title = banner.title,
            linkUrl = banner.url,
            cover = banner.cover?.mapCover(),
            text = banner.text,
        )
    }
}
