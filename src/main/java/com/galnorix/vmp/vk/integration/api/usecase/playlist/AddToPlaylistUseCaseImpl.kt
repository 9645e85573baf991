/*
 * Adds tracks to a playlist. It refreshes the account session first, then passes that session and
 * the converted track ids to PlaylistRepository.addTracks.
 */
package com.galnorix.vmp.vk.integration.api.usecase.playlist

import com.galnorix.vmp.plugin.vk.data.api.playlist.PlaylistRepository
import com.galnorix.vmp.vk.account.manager.api.VkAccountManager
import com.galnorix.vmp.vk.integration.model.VkTrackFullId
import com.galnorix.vmp.vk.integration.model.toTrackFullId

internal class AddToPlaylistUseCaseImpl(
    private val playlistRepository: PlaylistRepository,
    private val vkAccountManager: VkAccountManager
) : AddToPlaylistUseCase {

    override suspend fun addToPlaylist(playlistId: String, trackList: List<VkTrackFullId>) {
        // The session is refreshed on every call, even when trackList is empty.
        val session = vkAccountManager.refreshSession()
        // map keeps the tracks in their input order.
        playlistRepository.addTracks(playlistId, session, trackList.map { it.toTrackFullId() })
    }
}
