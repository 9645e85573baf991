package com.galnorix.vmp.vk.integration.ui.handler.action

import com.galnorix.vmp.vk.integration.ui.di.Dependencies
import com.galnorix.vmp.vk.navigation.track.VkSimilarTracksDirection

object VkTrackSimilarTracksAction {

    private val router = Dependencies.router

    fun openSimilarTracks(
        trackTitle: String,
        ownerName: String,
        trackId: String,
        ownerId: String
    ) {
        // trackId is passed as similarTracksId and ownerName as artist; all four values go through
        // unchanged.
        router.navigateTo(
            VkSimilarTracksDirection.ForTrack(
                title = trackTitle,
                artist = ownerName,
                similarTracksId = trackId,
                trackOwnerId = ownerId
            )
        )
    }
}
