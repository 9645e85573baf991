/*
 * Opens the similar-tracks screen for one track by wrapping its title, owner name, track id and
 * owner id in a ForTrack direction for the router.
 */
package com.galnorix.vmp.vk.integration.ui.handler.action

import com.galnorix.vmp.vk.integration.ui.di.Dependencies
import com.galnorix.vmp.vk.navigation.track.VkSimilarTracksDirection

object VkTrackSimilarTracksAction {

    /**
     * The router is taken from Dependencies once, when this object is first initialized.
     */
    private val router = Dependencies.router

    fun openSimilarTracks(
        trackTitle: String,
        ownerName: String,
        trackId: String,
        ownerId: String
    ) {
        router.navigateTo(
            VkSimilarTracksDirection.ForTrack(
                trackTitle = trackTitle,
                ownerName = ownerName,
                trackId = trackId,
                ownerId = ownerId
            )
        )
    }
}
