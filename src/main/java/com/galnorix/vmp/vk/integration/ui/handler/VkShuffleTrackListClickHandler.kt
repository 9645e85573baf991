/*
 * Loads a section's tracks inside a coroutine on ApplicationScope, keeps only the tracks for which
 * availableOrLocal() is true, and plays the rest. Failures reach the onError block, which only
 * calls printStackTrace.
 */
package com.galnorix.vmp.vk.integration.ui.handler

import com.galnorix.core.utils.coroutines.ApplicationScope
import com.galnorix.core.utils.coroutines.launch
import com.galnorix.core.utils.coroutines.onError
import com.galnorix.vmp.vk.integration.model.track.availableOrLocal
import com.galnorix.vmp.vk.integration.ui.handler.action.VkShuffleTrackListAction
import com.galnorix.vmp.vk.integration.ui.handler.action.VkTrackPlayAction

object VkShuffleTrackListClickHandler {

    fun playShuffled(
        sectionId: String
    ) = ApplicationScope.launch {
        VkShuffleTrackListAction.loadSectionTracks(
            sectionId = sectionId
        )
            .filter {
                it.availableOrLocal()
            }.also {
                // If every track is filtered out, an empty list still reaches play.
                VkTrackPlayAction.play(trackList = it)
            }
    }.onError {
        printStackTrace()
    }

}
