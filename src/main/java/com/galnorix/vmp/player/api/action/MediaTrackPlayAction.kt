package com.galnorix.vmp.player.api.action

import com.galnorix.vmp.common.player.data.model.MediaTrack
import com.galnorix.vmp.player.di.CommonPlayerComponentHolder

object MediaTrackPlayAction {
    /**
     * Resolved once, when this object is first accessed.
     */
    private val playerContentManager = CommonPlayerComponentHolder.component.playerContentManager

    /**
     * Simple one line call to update queue and start playing  trackToPlay
     */
    fun play(
        trackList: List<MediaTrack>,
        trackToPlay: MediaTrack,
    ) {
        playerContentManager.updateQueue(trackList, trackToPlay)
    }

    /**
     * Simple one line call to update queue
     */
    fun playList(
        trackList: List<MediaTrack>,
    ) {
        // trackList.first() throws NoSuchElementException on an empty list, so callers must pass
        // at least one track.
        play(
            trackList = trackList,
            trackToPlay = trackList.first()
        )
    }
}
