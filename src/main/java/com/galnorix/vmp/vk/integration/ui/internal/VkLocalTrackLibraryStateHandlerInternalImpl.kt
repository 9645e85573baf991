/*
 * Keeps local VK tracks in the player's media list in step with library changes. Construction
 * starts collecting LibraryStateNotifier events in the application scope. Each event first finds
 * the matching VkTrackLocal and swaps in a copy with an updated isAddedToLibrary flag. It then
 * edits the interactor's shared mapping from local ids to library ids. The lookup must precede the
 * mapping edit, because a Delete finds its track through the entry that the edit removes.
 */
package com.galnorix.vmp.vk.integration.ui.internal

import com.galnorix.core.utils.collections.removeFirstMatching
import com.galnorix.core.utils.coroutines.ApplicationScope
import com.galnorix.core.utils.coroutines.coroutineUnit
import com.galnorix.core.utils.coroutines.onError
import com.galnorix.vmp.player.api.PlayerContentManager
import com.galnorix.vmp.player.api.getMediaList
import com.galnorix.vmp.vk.integration.event.LibraryStateNotifier
import com.galnorix.vmp.vk.integration.model.track.VkTrackLocal
import com.galnorix.vmp.vk.integration.ui.local.interactor.LocalVkTrackLikeActionInteractor

internal class VkLocalTrackLibraryStateHandlerInternalImpl(
    private val playerContentManager: PlayerContentManager,
    private val libraryStateNotifier: LibraryStateNotifier,
    private val localVkTrackLikeActionInteractor: LocalVkTrackLikeActionInteractor
) : VkLocalTrackLibraryStateHandlerInternal {

    /**
     * Collection begins as soon as the object is built, with no separate start call.
     */
    init {
        startHandle()
    }

    private fun startHandle() {
        coroutineUnit(ApplicationScope) {
            libraryStateNotifier.state.collect(::handleEvent)
        }.onError {
            // A failure during collection is only printed, and nothing here restarts collecting.
            printStackTrace()
        }
    }

    private suspend fun handleEvent(event: LibraryStateNotifier.State) {
        // Add, Restore and Reorder mark the track as in the library, while Delete clears the flag.
        val isExplicit = when(event) {
            is LibraryStateNotifier.State.Add,
            is LibraryStateNotifier.State.Restore,
            is LibraryStateNotifier.State.Reorder -> true

            is LibraryStateNotifier.State.Delete -> false
        }

        // With no matching local track in the player list, only the mapping is updated.
        val track = findTrackInPlayerForState(event)
        if (track != null) {
            // For example, a matched Delete replaces the player's entry with a copy whose
            // isAddedToLibrary is false.
            val updatedTrack = track.copy(isAddedToLibrary = isExplicit)
            playerContentManager.swapTrack(track, updatedTrack)
        }

        applyStateChange(event)
    }

    private fun applyStateChange(state: LibraryStateNotifier.State) {
        when (state) {
            is LibraryStateNotifier.State.Add -> {
                // Pairs the local track id with its library copy's id, which a later Delete is
                // keyed on. Restore and Reorder leave the mapping unchanged.
                localVkTrackLikeActionInteractor.items.add(
                    element = LocalVkTrackLikeActionInteractor.Item(
                        localItemId = state.trackId,
                        libraryItemId = state.resultTrackId
                    )
                )
            }

            is LibraryStateNotifier.State.Delete -> {
                // Only the first entry with that library id is removed, so duplicate entries from
                // repeated Adds remain.
                localVkTrackLikeActionInteractor.items.removeFirstMatching { item ->
                    item.libraryItemId == state.trackId
                }
            }

            else -> Unit
        }
    }

    /**
     * Add, Restore and Reorder compare the event id with fullId directly. Delete carries a library
     * id, which is first mapped back to localItemId.
     */
    private suspend fun findTrackInPlayerForState(event: LibraryStateNotifier.State): VkTrackLocal? {
        val eventTrackId = event.trackId

        return playerContentManager.getMediaList()
            .filterIsInstance<VkTrackLocal>()
            .find { track ->
                when (event) {
                    is LibraryStateNotifier.State.Add,
                    is LibraryStateNotifier.State.Restore,
                    is LibraryStateNotifier.State.Reorder -> track.fullId == eventTrackId

                    is LibraryStateNotifier.State.Delete -> {
                        // Для Delete - нужно найти трек, где libraryItemId совпадает
                        val item = localVkTrackLikeActionInteractor.items.find { item ->
                            item.libraryItemId == eventTrackId
                        }
                        // A Delete with no mapping entry matches nothing, so the player list stays
                        // untouched.
                        item != null && track.fullId == item.localItemId
                    }
                }
            }
    }
}
