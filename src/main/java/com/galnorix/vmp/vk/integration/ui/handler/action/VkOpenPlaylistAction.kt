/*
 * Opens the playlist screen by building a VkPlaylistScreenDirection and navigating to it through
 * the router held by RoutingComponentHolder; album info from a track is mapped onto the same path.
 */
package com.galnorix.vmp.vk.integration.ui.handler.action

import com.galnorix.vmp.common.navigation.di.RoutingComponentHolder
import com.galnorix.vmp.vk.integration.model.track.VkTrack
import com.galnorix.vmp.vk.navigation.playlist.VkPlaylistScreenDirection

/**
 * Действие для открытия экрана плейлиста
 */
object VkOpenPlaylistAction {

    fun openPlaylist(
        playlistId: String,
        playlistOwnerId: String,
        accessHash: String?,
        title: String? = null,
        ownerName: String? = null,
        coverUrl: String? = null
    ) {
        // The optional title, ownerName and coverUrl pass straight into the direction, so any
        // argument left out arrives there as null.
        RoutingComponentHolder.router.navigateTo(
            direction = VkPlaylistScreenDirection(
                id = playlistId,
                ownerId = playlistOwnerId,
                accessHash = accessHash,
                title = title,
                ownerName = ownerName,
                coverUrl = coverUrl
            )
        )
    }

    /**
     * Only id, owner id and access hash come from the album, so the title, owner name and cover
     * are left null.
     */
    fun openAlbumPlaylist(albumInfo: VkTrack.AlbumInfo) = openPlaylist(
        playlistId = albumInfo.id,
        playlistOwnerId = albumInfo.ownerId,
        accessHash = albumInfo.accessHash
    )
}
