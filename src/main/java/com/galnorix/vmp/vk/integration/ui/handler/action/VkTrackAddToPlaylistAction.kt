/*
 * Sends VK tracks to the add-to-playlist screen. A single track is wrapped into a one-element
 * list. Tracks failing availableOrLocal are dropped, and the rest are reduced to id, owner id,
 * title and owner name. The router then navigates with that list.
 */
package com.galnorix.vmp.vk.integration.ui.handler.action

import com.galnorix.core.utils.collections.singletonList
import com.galnorix.vmp.vk.integration.model.track.VkTrack
import com.galnorix.vmp.vk.integration.model.track.availableOrLocal
import com.galnorix.vmp.vk.integration.ui.di.Dependencies
import com.galnorix.vmp.vk.navigation.playlist.TrackToPlaylistAdd
import com.galnorix.vmp.vk.navigation.playlist.VkAddToPlaylistScreenDirection

object VkTrackAddToPlaylistAction {

    private val router = Dependencies.router

    fun addTrackToPlaylist(track: VkTrack) {
        addTracksToPlaylist(track.singletonList())
    }

    fun addTracksToPlaylist(list: List<VkTrack>) {
        list
            .filter { it.availableOrLocal() }
            .map {
                TrackToPlaylistAdd(it.id, it.ownerId, it.title, it.ownerName)
            }.let {
                // Navigation still happens when filtering leaves the list empty, so the screen can
                // open with no tracks.
                openAddToPlaylistScreen(it)
            }
    }

    fun openAddToPlaylistScreen(addToList: List<TrackToPlaylistAdd>) {
        router.navigateTo(VkAddToPlaylistScreenDirection(addToList))
    }
}
