/*
 * Creates a playlist in four steps. It reads a fresh new-playlist hash from the library control
 * data and refreshes the session. It then sends the create request with no tracks. Last, it
 * reloads the created playlist with its track ids and publishes it as an Add state through
 * PlaylistStateUpdater. The caller gets the item mapped from the create response, not the reloaded
 * one.
 */
package com.galnorix.vmp.vk.integration.api.usecase.playlist

import com.galnorix.vmp.plugin.vk.data.api.playlist.PlaylistRepository
import com.galnorix.vmp.plugin.vk.data.api.playlist.model.EditPlaylistData
import com.galnorix.vmp.vk.account.manager.api.VkAccountManager
import com.galnorix.vmp.vk.integration.api.usecase.library.VkGetLibraryControlDataUseCase
import com.galnorix.vmp.vk.integration.data.mapper.PlaylistItemMapper
import com.galnorix.vmp.vk.integration.event.PlaylistStateNotifier
import com.galnorix.vmp.vk.integration.event.PlaylistStateUpdater
import com.galnorix.vmp.vk.integration.model.item.VkPlaylistItem
import com.galnorix.vmp.vk.integration.utils.getOrThrow

internal class CreatePlaylistUseCaseImpl(
    private val getLibraryControlDataUseCase: VkGetLibraryControlDataUseCase,
    private val playlistRepository: PlaylistRepository,
    private val playlistStateUpdater: PlaylistStateUpdater,
    private val vkAccountManager: VkAccountManager
) : CreatePlaylistUseCase {

    override suspend fun createPlaylist(
        title: String,
        description: String,
        coverData: EditVkPlaylistData.VkCoverData
    ): VkPlaylistItem {
        // The hash is taken fresh from the library control data each time. It is then passed to
        // createPlaylist as newPlaylistHash.
        val newPlaylistHash = getLibraryControlDataUseCase.getLibraryControlData().playlistControl.newPlaylistHash
        return createPlaylistWithHash(title, description, coverData, newPlaylistHash)
    }

    private suspend fun createPlaylistWithHash(
        title: String,
        description: String,
        coverData: EditVkPlaylistData.VkCoverData,
        newPlaylistHash: String
    ): VkPlaylistItem {
        // The refreshed session is passed to createPlaylist as ownerId.
        val session = vkAccountManager.refreshSession()
        // The new playlist is created with an empty track list.
        val editPlaylistData = EditPlaylistData(
            title = title,
            description = description,
            coverData = coverData.toCoverData(),
            tracks = emptyList()
        )
        // toVkPlaylistItem is resolved inside the PlaylistItemMapper scope.
        val vkPlaylist = with(PlaylistItemMapper) {
            playlistRepository.createPlaylist(
                ownerId = session,
                editData = editPlaylistData,
                newPlaylistHash = newPlaylistHash
            ).toVkPlaylistItem()
        }
        // The reload uses the id and ownerId from the create response. Its result is unwrapped
        // with getOrThrow before mapPlaylistInfo runs.
        val fullPlaylist = playlistRepository.getPlaylistWithTrackIds(
            vkPlaylist.id,
            vkPlaylist.ownerId,
            null,
            false
        ).getOrThrow().mapPlaylistInfo()
        // Listeners get the Add state only after the reload has been unwrapped and mapped, and
        // before the result is returned.
        playlistStateUpdater.updateState(PlaylistStateNotifier.State.Add(fullPlaylist))
        return vkPlaylist
    }
}
