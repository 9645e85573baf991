/*
 * Follows a playlist by copying it through the repository, reading back the copy's info and
 * broadcasting an Add event. Deletes a playlist by calling the repository and broadcasting a
 * Delete event. In both methods the event is sent only after the repository call returns, so a
 * thrown error skips the state update.
 */
package com.galnorix.vmp.vk.integration.api.usecase.playlist

import com.galnorix.vmp.plugin.vk.data.api.playlist.PlaylistRepository
import com.galnorix.vmp.vk.integration.event.PlaylistStateNotifier
import com.galnorix.vmp.vk.integration.event.PlaylistStateUpdater
import com.galnorix.vmp.vk.integration.model.playlist.VkPlaylistInfo
import com.galnorix.vmp.vk.integration.utils.getOrThrow

internal class FollowPlaylistUseCaseImpl(
    private val playlistRepository: PlaylistRepository,
    private val playlistStateUpdater: PlaylistStateUpdater,
) : FollowPlaylistUseCase {
    override suspend fun followPlaylist(
        ownerId: String,
        playlistId: String,
        accessKey: String
    ): VkPlaylistInfo {
        val followedPlaylist = playlistRepository.copyPlaylist(
            ownerId,
            playlistId,
            accessKey
        )
            .getOrThrow()

        // The info is fetched with the copy's own owner and playlist ids rather than the original
        // ones, with no access hash and no track ids. As a result, listeners receive the new copy.
        val followedPlaylistInfo = playlistRepository.getPlaylistWithTrackIds(
            ownerId = followedPlaylist.ownerId,
            playlistId = followedPlaylist.playlistId,
            accessHash = null,
            withTrackIds = false
        )
            .getOrThrow()
            .mapPlaylistInfo()

        playlistStateUpdater.updateState(
            state = PlaylistStateNotifier.State.Add(
                playlist = followedPlaylistInfo
            )
        )

        return followedPlaylistInfo
    }

    override suspend fun deletePlaylist(ownerId: String, playlistId: String) {
        playlistRepository.deletePlaylist(
            ownerId = ownerId,
            playlistId = playlistId
        )

        // The event reuses the caller's ids, since nothing returned by the repository call is used
        // here.
        playlistStateUpdater.updateState(
            state = PlaylistStateNotifier.State.Delete(
                playlistId = playlistId,
                playlistOwnerId = ownerId
            )
        )
    }
}
