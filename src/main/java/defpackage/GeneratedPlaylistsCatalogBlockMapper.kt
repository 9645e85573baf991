/*
 * Turns a catalog block into a playlist section only when its type is music_playlists and its
 * layout is recomms_slider. The block's ids are resolved against the response's playlists, and
 * each match is converted with a missing title replaced by an empty string.
 */
package defpackage

internal object GeneratedPlaylistsCatalogBlockMapper : Mapper<PlaylistSection5> {

    override fun map(block: CatalogSectionResponse.Block, responseApi: CatalogSectionResponse): PlaylistSection5? {
        if (block.type != "music_playlists") return null
        if (block.layout.type != "recomms_slider") return null

        val resolved = resolvePlaylists(responseApi.playlists, block.ids)
        val playlists = resolved.map { it.toPlaylist() }

        // An empty result is treated like a non-matching block, so the caller gets null rather
        // than a section with no items.
        if (playlists.isEmpty()) return null

        return PlaylistSection5(
            id = block.id,
            title = block.title.orEmpty(),
            items = playlists,
        )
    }

    private fun PlaylistInfoApi.toPlaylist(): PlaylistSection5.Playlist {
        return PlaylistSection5.Playlist(
            id = id,
            ownerId = ownerId,
            title = title.orEmpty(),
            coverUrl = coverUrl,
        )
    }
}
