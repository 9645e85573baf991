package defpackage

/**
 * Maps playlist list catalog block from data to UI
 */
object VkPlaylistListCatalogBlockToUiMapper {

    fun map(block: VkPlaylistListCatalogBlock): PlaylistBlock {
        // A null or empty subtitle both give hasSubtitle false; items keep their order.
        return PlaylistBlock(
            id = block.id,
            title = TextResource.of(block.title),
            hasSubtitle = block.subtitle?.isNotEmpty() ?: false,
            items = block.items.map { PlaylistItemMapper.map(it) }
        )
    }
}
