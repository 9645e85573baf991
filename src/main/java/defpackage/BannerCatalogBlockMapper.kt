package defpackage

object BannerCatalogBlockMapper {
    fun map(block: BannerCatalogBlock): BannerCollection {
        return BannerCollection(
            id = block.id,
            items = block.banners.map { banner -> mapBanner(banner) },
        )
    }

    fun mapBanner(banner: BannerCatalogBlock.Banner): BannerCollection.Banner {
        return BannerCollection.Banner(
            id = banner.id,
            title = banner.title,
            linkUrl = banner.url,
            cover = banner.cover?.mapCover(),
            text = banner.text,
        )
    }
}
