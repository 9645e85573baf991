/*
 * Turns a BfPlaylistSection into a RecommendedPlaylistsBlock: map copies the section's id, title
 * and subtitle and converts each playlist with mapPlaylist, which converts tracks through
 * TrackMapper.
 */
package defpackage

object RecommendedPlaylistsMapper {

    fun map(block: BfPlaylistSection): RecommendedPlaylistsBlock {
        val playlists = block.playlists().map { mapPlaylist(it) }

        return RecommendedPlaylistsBlock(
            id = block.id,
            title = block.title(),
            subtitle = block.subtitle(),
            playlists = playlists,
        )
    }

    fun mapPlaylist(playlist: BfPlaylistSection.Playlist): RecommendedPlaylistsBlock.Playlist {
        // The url becomes bfUrl; tracks keep their order, and other fields carry over by name.
        return RecommendedPlaylistsBlock.Playlist(
            id = playlist.id(),
            title = playlist.title(),
            subtitle = playlist.subtitle(),
            coverUrl = playlist.coverUrl(),
            rating = playlist.rating(),
            bfUrl = playlist.url(),
            tracks = playlist.tracks().map { TrackMapper.map(it) }
        )
    }
}
