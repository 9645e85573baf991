package defpackage

/**
 * Maps a playlist item to a [MediaItem7] entry whose title shows the item's count.
 */
object PlaylistMapper2 {
    /**
     * Maps [playlistItem] to a [MediaItem7].
     */
    fun map(
        playlistItem: VkPlaylistItem
    ): MediaItem7 {
        // Shared fields come from the common mapper. Only the title is built differently here.
        val playlistItemMapper = PlaylistItemMapper.map(playlistItem)

        return MediaItem7.Item(
            id = playlistItemMapper.id,
            author = playlistItemMapper.author,
            thumbnail = playlistItemMapper.thumbnail,
            title = TextResource.formatted(
                color = ColorRes.attr.highlightColor,
                value = playlistItem.count,
                template = TextResource.fromRes(ColorRes.string.countTemplate),
                splits = listOf(TextResource.fromText(value = playlistItem.count.toString()))
            ),
            cell = playlistItemMapper.cell,
            extra = playlistItemMapper.extra,
            itemType = playlistItemMapper.itemType,
            isSelected = false
        )
    }
}
