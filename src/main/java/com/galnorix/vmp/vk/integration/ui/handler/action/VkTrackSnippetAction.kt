/*
 * Opens the snippet screen for a track by copying its owner id, id, title, owner name, cover and
 * duration into a VkTrackSnippetDirection and handing that to the router.
 */
package com.galnorix.vmp.vk.integration.ui.handler.action

import com.galnorix.vmp.vk.integration.model.track.VkTrack
import com.galnorix.vmp.vk.integration.ui.di.Dependencies
import com.galnorix.vmp.vk.navigation.track.VkTrackSnippetDirection

object VkTrackSnippetAction {

    /**
     * The router is read once, on first use of this object.
     */
    private val router = Dependencies.router

    fun openSnippet(track: VkTrack) {
        // duration is passed multiplied by 1000, so 215 becomes 215000.
        val direction = VkTrackSnippetDirection(
            ownerId = track.ownerId,
            trackId = track.id,
            trackTitle = track.title,
            ownerName = track.ownerName,
            trackCover = track.cover,
            trackDurationMs = track.duration * 1000
        )
        router.navigateTo(direction)
    }
}
