package defpackage

object ArtistListBlockToUiMapper {

  /**
   * hasMore is true whenever a non-empty moreLink exists; items keep their original order.
   */
  fun map(block: ArtistListBlock): PersonList {
    return PersonList(
      id = block.id,
      title = block.title.toUiText(),
      hasMore = !block.moreLink.isNullOrEmpty(),
      items = block.items.map { ArtistItemMapper.map(it) }
    )
  }
}
