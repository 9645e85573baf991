/*
 * Follows or deletes a playlist through the playlist API, then publishes the result to the state
 * listener. Each operation's outcome is reported through a state update.
 */
package defpackage

/**
 * Композитный UseCase: PlaylistApi + VkAccountManager + StateListener.
 */
internal class FollowPlaylistUseCaseImpl(
    private val vkAccountManager: VkAccountManager,
    private val playlistRepository: PlaylistApi,
    private val playlistStateUpdater: StateListener,
) : VkPlaylistApi {

    override suspend fun followPlaylist(
        ownerId: String,
        playlistId: String,
        accessKey: String?,
    ): Playlist {
        // getOrThrow rethrows a failed follow, so no fetch or event follows; the ids from the
        // result, not the input, are used next.
        val info = playlistRepository.followPlaylist(ownerId, playlistId, accessKey).getOrThrow()
        val fullPlaylist = playlistRepository.getPlaylist(
            info.ownerId,
            info.playlistId,
            null,
            false,
        )
        // A failed fetch also throws here, before any listener is notified.
        val playlist = fullPlaylist.getOrThrow().toPlaylist()
        val event = PlaylistStateHolder.Update.Followed(playlist)
        playlistStateUpdater.update(event)
        return playlist
    }

    override suspend fun deletePlaylist(ownedPlaylistId: String) {
        val userId = vkAccountManager.getUserId()
        // The Deleted event follows this call and carries the current user's id as owner.
        playlistRepository.deletePlaylist(userId, ownedPlaylistId)
        val event = PlaylistStateHolder.Update.Deleted(ownedPlaylistId, userId)
        playlistStateUpdater.update(event)
    }
}
