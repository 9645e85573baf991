package defpackage

/**
 * A mapper class designed to convert its input to the corresponding [BannerSet]
 */
object BannerBlockToUiMapper {
  /**
   * Maps block to a corresponding [BannerSet]
   */
  fun map(block: BannerCollection): BannerSet =
    BannerSet(
      id = block.id,
      items = block.banners.map(::toBannerItem)
    )

  /**
   * An absent action, or a parsed action without a link, gives an empty actionUrl rather than
   * null.
   */
  fun toBannerItem(banner: BannerCollection.Banner): BannerItem =
    BannerItem(
      picUrl = banner.text,
      title = TextSource.from(banner.titleRes),
      subtitle = TextSource.from(banner.subtitleRes),
      actionTitle = TextSource.from(banner.buttonRes),
      actionUrl = banner.action
        ?.let(BannerActionParser::parse)
        ?.link
        .orEmpty()
    )
}
