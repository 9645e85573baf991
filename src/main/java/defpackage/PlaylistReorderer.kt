/*
 * Reorders a playlist by passing the playlist id, the previous playlist id and the reorder hash
 * straight to PlaylistApi.reorderPlaylist.
 */
package defpackage

class PlaylistReorderer(
    private val playlistRepository: PlaylistApi
) : ReorderPlaylistUseCase {

    override suspend fun reorder(
        playlistId: String,
        prevPlaylistId: String,
        reorderHash: String
    ) {

        playlistRepository.reorderPlaylist(
            playlistId,
            prevPlaylistId,
            reorderHash,
        )
    }

}
