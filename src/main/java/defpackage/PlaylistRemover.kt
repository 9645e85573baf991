/*
 * Removes a track from a playlist through PlaylistApi. It first fetches the access token, then
 * converts the track id with toFullId.
 */
package defpackage

class PlaylistRemover(
    private val playlistRepository: PlaylistApi,
    private val vkAccountManager: VkAccountManager,
) : PlaylistRepository {

    override suspend fun remove(playlistId: String, trackFullId: FullPlaylistId) {
        val credentials = vkAccountManager.accessToken()
        val trackRef = trackFullId.toFullId()
        playlistRepository.removeTrack(playlistId, credentials, trackRef)
    }

}
