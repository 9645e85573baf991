/*
 * Keeps the player queue in line with local storage. Construction starts a coroutine in
 * ApplicationScope that collects storage change events. On each deletion event, the matching local
 * items are removed from the player's current media list, and other change types are ignored.
 * Because this starts in init, creating an instance is enough to begin handling, and every
 * instance starts its own collector.
 */
package com.galnorix.vmp.local.media.ui.internal

import com.galnorix.core.utils.coroutines.ApplicationScope
import com.galnorix.vmp.local.media.data.model.entity.LocalMediaItem
import com.galnorix.vmp.local.media.data.model.entity.LocalMediaItemId
import com.galnorix.vmp.local.media.data.provider.LocalMediaStorage
import com.galnorix.vmp.local.media.data.provider.LocalStoreChange
import com.galnorix.vmp.player.api.PlayerContentManager
import com.galnorix.vmp.player.api.getMediaList
import com.galnorix.vmp.player.api.removeFromQueue
import kotlinx.coroutines.launch

internal class LocalMediaStorageDefaultHandlerImpl(
    private val localMediaStorage: LocalMediaStorage,
    private val playerContentManager: PlayerContentManager,
) : LocalMediaStorageDefaultHandler {

    init {
        startHandle()
    }

    private suspend fun handleStorageChange(change: LocalStoreChange) {
        when (change) {
            is LocalStoreChange.ItemChange.ItemDeleted -> handleItemDeleted(change.items)
            else -> Unit
        }
    }

    private fun startHandle() {
        ApplicationScope.launch {
            // Changes are handled in order, so each queue update runs to completion.
            localMediaStorage.observeChanges().collect { handleStorageChange(it) }
        }
    }

    private suspend fun handleItemDeleted(itemsId: List<LocalMediaItemId>) {
        val currentTracks = playerContentManager.getMediaList()
        val currentTracksToRemove = currentTracks.mapNotNull {
            // Keeps only LocalMediaItem entries whose itemId is among the deleted ids. For
            // example, queue [A, B, C] with deleted ids [B, X] yields [B].
            it.takeIf { it is LocalMediaItem && itemsId.contains(it.itemId) }
        }
        // Skips the queue update when none of the deleted items are queued.
        if (currentTracksToRemove.isEmpty()) return
        playerContentManager.removeFromQueue(currentTracksToRemove)
    }
}
