/*
 * Handles a click on a track row. A locked track that is not in the cache triggers an alert. Any
 * other track starts playback of the given list from that track.
 */
package com.galnorix.vmp.vk.integration.ui.handler

import com.galnorix.vmp.common.navigation.di.RoutingComponentHolder
import com.galnorix.vmp.common.navigation.router.GlobalRouter
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.vk.integration.model.track.VkTrack
import com.galnorix.vmp.vk.integration.model.track.VkTrackRemote
import com.galnorix.vmp.vk.integration.ui.R
import com.galnorix.vmp.vk.integration.ui.handler.action.VkTrackPlayAction

object VkTrackItemClickHandler {

    /**
     * Obtained from RoutingComponentHolder, not from Dependencies as the other handlers do.
     */
    private val router: GlobalRouter = RoutingComponentHolder.router

    fun handleClick(
        track: VkTrackRemote,
        isOnCache: Boolean,
        trackList: List<VkTrack>
    ) {
        // A locked but cached track still plays: isLocked true with isOnCache true goes to play,
        // and only isLocked true with isOnCache false shows the dialog.
        if (track.isLocked && !isOnCache) {
            showTrackLockedDialog()
        } else {
            play(
                track = track,
                trackList = trackList
            )
        }
    }

    private fun play(
        track: VkTrack,
        trackList: List<VkTrack>
    ) {
        VkTrackPlayAction.play(
            trackList = trackList,
            trackToPlay = track,
        )
    }

    private fun showTrackLockedDialog() {
        router.showAlertDialog(
            message = TextResource.ofResId(R.string.track_locked_message),
            action = TextResource.ofResId(com.galnorix.vmp.common.ui.R.string.ok)
        )
    }

}
