/*
 * Builds a new VkPlaylistItem by copying each of the fifteen PlaylistItem properties by name,
 * unchanged, with no checks or defaults.
 */
package defpackage

object PlaylistItemConverter {
    fun convert(playlistItem: PlaylistItem): VkPlaylistItem {
        return VkPlaylistItem(
            id = playlistItem.id,
            ownerId = playlistItem.ownerId,
            title = playlistItem.title,
            artist = playlistItem.artist,
            url = playlistItem.url,
            thumbnail = playlistItem.thumbnail,
            album = playlistItem.album,
            genre = playlistItem.genre,
            position = playlistItem.position,
            isExplicit = playlistItem.isExplicit,
            isLocal = playlistItem.isLocal,
            lyricsId = playlistItem.lyricsId,
            isAvailable = playlistItem.isAvailable,
            isAdded = playlistItem.isAdded,
            isFavorite = playlistItem.isFavorite
        )
    }

    /**
     * This extension is declared inside the object, so a caller needs the object in scope to use
     * it, for example through with(PlaylistItemConverter); it simply forwards to convert.
     */
    fun PlaylistItem.toVkPlaylistItem(): VkPlaylistItem = convert(this)
}
