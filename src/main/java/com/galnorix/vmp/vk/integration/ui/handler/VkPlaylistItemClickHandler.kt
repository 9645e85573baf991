/*
 * Opens a playlist when its list item is clicked, forwarding the item's id, owner id, access hash,
 * title, owner name and cover to VkOpenPlaylistAction.openPlaylist unchanged.
 */
package com.galnorix.vmp.vk.integration.ui.handler

import com.galnorix.vmp.vk.integration.model.item.VkPlaylistItem
import com.galnorix.vmp.vk.integration.ui.handler.action.VkOpenPlaylistAction

internal object VkPlaylistItemClickHandler {

    fun handleClick(
        playlist: VkPlaylistItem
    ) {
        VkOpenPlaylistAction.openPlaylist(
            playlistId = playlist.id,
            playlistOwnerId = playlist.ownerId,
            accessHash = playlist.accessHash,
            title = playlist.title,
            ownerName = playlist.ownerName,
            coverUrl = playlist.cover
        )
    }

}
