/*
 * Edits a playlist in four steps: it gets the account session, sends the converted edit data
 * through the repository, maps the result to a VkPlaylistItem, and broadcasts an Update state so
 * listeners see the new title, description and cover. The session must be obtained first because
 * the repository call takes it as an argument.
 */
package com.galnorix.vmp.vk.integration.api.usecase.playlist

import com.galnorix.vmp.plugin.vk.data.api.playlist.PlaylistRepository
import com.galnorix.vmp.vk.account.manager.api.VkAccountManager
import com.galnorix.vmp.vk.integration.data.mapper.PlaylistItemMapper
import com.galnorix.vmp.vk.integration.event.PlaylistStateNotifier
import com.galnorix.vmp.vk.integration.event.PlaylistStateUpdater
import com.galnorix.vmp.vk.integration.model.item.VkPlaylistItem

internal class EditPlaylistUseCaseImpl(
    private val playlistRepository: PlaylistRepository,
    private val playlistStateUpdater: PlaylistStateUpdater,
    private val vkAccountManager: VkAccountManager,
) : EditPlaylistUseCase {
    override suspend fun editPlaylist(
        playlistId: String,
        editHash: String,
        editData: EditVkPlaylistData
    ): VkPlaylistItem {
        // refreshSession is called on every edit, and its result goes to updatePlaylist together
        // with the edit hash.
        val session = vkAccountManager.refreshSession()

        val editedPlaylist = playlistRepository.updatePlaylist(
            playlistId,
            session,
            editHash,
            editData.toPlaylistData()
        ).let(PlaylistItemMapper::map)

        // The event is built from the mapped result rather than the input, so listeners get what
        // the repository returned. subTitle becomes description and cover becomes coverUrl. If
        // updatePlaylist or the mapping throws, no event is sent.
        playlistStateUpdater.updateState(
            state = PlaylistStateNotifier.State.Update(
                playlistId = editedPlaylist.id,
                playlistOwnerId = editedPlaylist.ownerId,
                title = editedPlaylist.title,
                description = editedPlaylist.subTitle,
                coverUrl = editedPlaylist.cover
            )
        )

        return editedPlaylist
    }
}
