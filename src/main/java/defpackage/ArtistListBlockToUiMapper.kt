package defpackage

object ArtistListBlockToUiMapper {

  /**
   * hasMore is true whenever a moreLink exists; items keep their original order.
   */
  fun map(block: ArtistListBlock): PersonList {
    return PersonList(
      id = block.id,
      title = block.title.toUiText(),
      hasMore = block.moreLink != null,
      items = block.items.map { ArtistItemMapper.map(it) }
    )
  }
}
