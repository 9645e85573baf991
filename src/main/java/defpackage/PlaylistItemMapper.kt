/*
 * Turns both playlist models into MediaListItem.Entry rows: map derives several fields from a
 * Playlist, while mapVk copies fields the VK item already carries.
 */
package defpackage

object PlaylistItemMapper {
    fun map(playlistItem: Playlist): MediaListItem {
        // A null contentType yields an empty subtitle text, the title gets no subtitle, and
        // isExplicit is always false on this path.
        return MediaListItem.Entry(
            id = playlistItem.id,
            order = playlistItem.order,
            title = TitleWithSubtitleMapper.map(playlistItem.title, null),
            contentTypeSubtitle = TextResource.of(playlistItem.contentType?.name.orEmpty()),
            coverUrl = playlistItem.cover?.let {
                // Picks a cover variant with argument 600; a null cover or a null pick leaves
                // coverUrl null.
                ImageUtils.pickVariant(
                    it,
                    600
                )?.url
            },
            type = playlistItem.isAvailable,
            duration = PlaylistUtils.getDuration(playlistItem)?.toString(),
            isExplicit = false,
        )
    }

    /**
     * Subtitle, explicit flag and duration come straight from the item.
     */
    fun mapVk(playlistItem: VkPlaylistItem): MediaListItem {
        return MediaListItem.Entry(
            id = playlistItem.id,
            order = playlistItem.order,
            title = TitleWithSubtitleMapper.map(playlistItem.title, playlistItem.subtitle),
            contentTypeSubtitle = TextResource.of(playlistItem.contentTypeName),
            coverUrl = playlistItem.coverUrl,
            type = playlistItem.isAvailable,
            duration = playlistItem.duration,
            isExplicit = playlistItem.isExplicit,
        )
    }
}
