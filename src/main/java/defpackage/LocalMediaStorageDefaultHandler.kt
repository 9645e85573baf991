/*
 * Removes deleted local media items from the player's current track list. Constructing the handler
 * starts collecting storage change events in the application scope. Only deletion events are acted
 * on, and other changes are ignored.
 */
package defpackage

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class LocalMediaStorageDefaultHandlerImpl(
    private val localMediaStorage: FlowSource,
    private val playerContentManager: PlayerContentManager
) : LocalMediaStorageDefaultHandler {
    init {
        startHandle()
    }

    private suspend fun handleItemDeleted(itemsId: List<String>) {
        val appliedTracks = playerContentManager.currentTrackList()
            .filter { it is LocalMediaItem && it.id in itemsId }

        // Skips the remove call when no current track matches.
        if (appliedTracks.isEmpty()) return

        playerContentManager.removeTracks(
            appliedTracks
        )
    }

    private suspend fun handleStorageChange(change: LocalStoreChange) = when (change) {
        is LocalStoreChange.Change.Deleted -> handleItemDeleted(change.items)
        else -> {}
    }

    private fun startHandle() {
        ApplicationScope.launch {
            localMediaStorage.changes().collect(::handleStorageChange)
        }
    }
}
