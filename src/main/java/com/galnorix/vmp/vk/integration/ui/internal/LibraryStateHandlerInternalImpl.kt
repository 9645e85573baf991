/*
 * Keeps VK tracks in the player's current media list in step with library changes. Construction
 * launches a collector on the notifier's state flow. The track id from each event is looked up
 * among the VkTrackRemote items of the media list. A match is replaced through swapTrack with a
 * copy marked added, deleted or restored.
 */
package com.galnorix.vmp.vk.integration.ui.internal

import com.galnorix.core.utils.coroutines.ApplicationScope
import com.galnorix.core.utils.coroutines.launch
import com.galnorix.core.utils.coroutines.onError
import com.galnorix.vmp.player.api.PlayerContentManager
import com.galnorix.vmp.player.api.getMediaList
import com.galnorix.vmp.vk.integration.api.mapper.VkTrackWithLibraryStateMapper
import com.galnorix.vmp.vk.integration.api.mapper.VkTrackWithLibraryStateMapper.LibraryState
import com.galnorix.vmp.vk.integration.event.LibraryStateNotifier
import com.galnorix.vmp.vk.integration.model.track.VkTrackRemote
import kotlinx.coroutines.flow.collect

internal class LibraryStateHandlerInternalImpl(
    private val playerContentManager: PlayerContentManager,
    private val libraryStateNotifier: LibraryStateNotifier
) : LibraryStateHandlerInternal {

    init {
        startHandle()
    }

    private fun startHandle() {
        ApplicationScope.launch {
            libraryStateNotifier.state.collect(::handleEvent)
        }.onError {
            printStackTrace()
        }
    }

    private fun updateTrackState(track: VkTrackRemote, event: LibraryStateNotifier.State) {
        // Reorder events return here, so they never change the media list.
        val libraryState = when (event) {
            is LibraryStateNotifier.State.Add -> LibraryState.ADDED
            is LibraryStateNotifier.State.Delete -> LibraryState.DELETED
            is LibraryStateNotifier.State.Restore -> LibraryState.RESTORED
            is LibraryStateNotifier.State.Reorder -> return
        }

        // For Add, the event's resultTrack becomes the base of the new copy, while the old list
        // entry is still the one swapped out.
        val baseTrack = if (event is LibraryStateNotifier.State.Add) event.resultTrack else track

        val updatedTrack = VkTrackWithLibraryStateMapper.applyLibraryState(baseTrack, libraryState)
        playerContentManager.swapTrack(track, updatedTrack)
    }

    private suspend fun handleEvent(event: LibraryStateNotifier.State) {
        val trackId = event.trackId

        val currentPlaylist = playerContentManager.getMediaList()
        // Only the first VkTrackRemote whose fullId matches is updated, and events for tracks not
        // in the list are dropped.
        val track = currentPlaylist.filterIsInstance<VkTrackRemote>().find { it.fullId == trackId } ?: return

        updateTrackState(track, event)
    }
}
