/*
 * Adds tracks to a playlist: a single add goes through the batch path, which gets an access token,
 * maps every track reference and makes one repository call.
 */
package defpackage

class AddToPlaylistUseCaseImpl(
    private val playlistRepository: PlaylistApi,
    private val vkAccountManager: VkAccountManager
) : AddToPlaylistUseCase {

    override suspend fun addTrack(playlistId: String, track: FullPlaylistId) {
        addTracks(playlistId, listOf(track))
    }

    override suspend fun addTracks(playlistId: String, trackList: List<FullPlaylistId>){
        val accessToken = vkAccountManager.getAccessToken()
        val ids = trackList.map { TrackRefMapper.map(it) }
        playlistRepository.addTracksToPlaylist(playlistId, accessToken, ids)
    }
}
