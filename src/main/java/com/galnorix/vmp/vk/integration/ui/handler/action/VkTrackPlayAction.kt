/*
 * Turns user requests on lists of tracks into player queue operations: replacing the queue and
 * starting a track, inserting after the current item, or appending to the end. Each list method
 * launches on ApplicationScope and returns before the work runs. Inside the coroutine, the list is
 * first narrowed by filterNonLockedOrLocal, and the player is never called when nothing survives
 * that filter. The single-track methods wrap the track in a one-element list and delegate to the
 * list methods.
 */
package com.galnorix.vmp.vk.integration.ui.handler.action

import com.galnorix.core.utils.collections.singletonList
import com.galnorix.core.utils.coroutines.ApplicationScope
import com.galnorix.vmp.local.media.data.model.entity.LocalMediaItemId
import com.galnorix.vmp.local.media.data.provider.LocalMediaProvider
import com.galnorix.vmp.local.media.di.LocalMediaComponentHolder
import com.galnorix.vmp.player.api.PlayerContentManager
import com.galnorix.vmp.player.api.addToQueueEnd
import com.galnorix.vmp.player.api.playNext
import com.galnorix.vmp.player.di.CommonPlayerComponentHolder
import com.galnorix.vmp.vk.integration.model.track.VkTrack
import com.galnorix.vmp.vk.integration.model.track.VkTrackLocalItemId
import com.galnorix.vmp.vk.integration.model.track.VkTrackLocalMediaSource
import com.galnorix.vmp.vk.integration.model.track.availableOrLocal
import kotlinx.coroutines.launch

object VkTrackPlayAction {

    /**
     * Both dependencies are read from their component holders once, when this object is first
     * initialized.
     */
    private val playerContentManager = CommonPlayerComponentHolder.component.playerContentManager
    private val localMediaProvider = LocalMediaComponentHolder.component.mediaProvider

    fun play(trackList: List<VkTrack>) {
        // first() throws NoSuchElementException on an empty list, and this happens on the caller's
        // thread before any coroutine starts.
        play(trackList, trackList.first())
    }

    fun play(trackList: List<VkTrack>,
             trackToPlay: VkTrack) {
        ApplicationScope.launch {
            val list = trackList.filterNonLockedOrLocal()
            if (list.isEmpty()) return@launch
            // If the requested track was filtered out, playback starts from the first remaining
            // track instead, so [A, B] with A removed starts at B.
            val track = if (list.contains(trackToPlay)) trackToPlay else list.first()

            playerContentManager.updateQueue(list, track)
        }
    }

    fun playNextTrack(track: VkTrack) {
        playNext(track.singletonList())
    }

    fun playNext(trackList: List<VkTrack>) {
        ApplicationScope.launch {
            val list = trackList.filterNonLockedOrLocal()
            if (list.isEmpty()) return@launch

            playerContentManager.playNext(list)
        }
    }

    fun addToQueueEnd(trackList: List<VkTrack>) {
        ApplicationScope.launch {
            val list = trackList.filterNonLockedOrLocal()
            if (list.isEmpty()) return@launch

            playerContentManager.addToQueueEnd(list)
        }
    }

    fun addTrackToQueueEnd(track: VkTrack) {
        addToQueueEnd(track.singletonList())
    }

    private suspend fun List<VkTrack>.filterNonLockedOrLocal(): List<VkTrack> {
        // The local ids are fetched again on every call, which is why this extension and every
        // caller path must suspend.
        val localTracksIds = localMediaProvider.getLocalMediaIds(VkTrackLocalMediaSource)
        return filterAvailableTracks(localTracksIds, this)
    }

    // Keeps tracks that are available or already stored locally.
    fun filterAvailableTracks(localMediaIds: List<LocalMediaItemId>, trackList: List<VkTrack>): List<VkTrack> {
        // Filtering preserves the input order, and local matches are found by building a
        // VkTrackLocalItemId from each track's fullId.
        return trackList.filter { it.availableOrLocal() || localMediaIds.contains(VkTrackLocalItemId(it.fullId)) }
    }
}
