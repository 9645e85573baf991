/*
 * Removes a track from a playlist of the current account. It first obtains a session id from the
 * account manager, then calls the repository with that id as the owner.
 */
package com.galnorix.vmp.vk.integration.api.usecase.playlist

import com.galnorix.vmp.plugin.vk.data.api.playlist.PlaylistRepository
import com.galnorix.vmp.vk.account.manager.api.VkAccountManager
import com.galnorix.vmp.vk.integration.model.VkTrackFullId
import com.galnorix.vmp.vk.integration.model.toTrackFullId

internal class RemoveFromPlaylistUseCaseImpl(
    private val playlistRepository: PlaylistRepository,
    private val vkAccountManager: VkAccountManager,
) : RemoveFromPlaylistUseCase {

    override suspend fun removeFromPlaylist(playlistId: String, trackFullId: VkTrackFullId) {
        // This must run before removeTrack because its result becomes ownerId. If it throws, no
        // removal is attempted.
        val sessionId = vkAccountManager.refreshSession()
        playlistRepository.removeTrack(
            playlistId = playlistId,
            ownerId = sessionId,
            trackToRemove = trackFullId.toTrackFullId()
        )
    }
}
