/*
 * Tracks a playlist drag and, when the drag ends, sends the new order to the reorder use case.
 * onPlaylistMoved records the dragged item and its latest position. onEndPlaylistDrag turns these
 * into a request inside coroutineScope, and resetDrag clears the item before the next drag. The
 * reorder hash comes from library control data, which is fetched once and then reused.
 */
package com.galnorix.vmp.vk.playlist.list.ui.screen

import com.galnorix.core.utils.coroutines.launch
import com.galnorix.core.utils.coroutines.onError
import com.galnorix.vmp.vk.integration.api.usecase.library.VkGetLibraryControlDataUseCase
import com.galnorix.vmp.vk.integration.api.usecase.playlist.ReorderPlaylistUseCase
import com.galnorix.vmp.vk.integration.model.item.VkPlaylistItem
import com.galnorix.vmp.vk.integration.model.library.VkLibraryControlData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

internal class ReorderPlaylistFacadeDelegate(
    private val getLibraryControlDataUseCase: VkGetLibraryControlDataUseCase,
    private val reorderPlaylistUseCase: ReorderPlaylistUseCase,
    var coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Default),
) : ReorderPlaylistFacade {

    private var draggedItem: VkPlaylistItem? = null
    private var controlData: VkLibraryControlData? = null

    private var position: Int = -1
    var items: List<VkPlaylistItem> = emptyList()

    fun onEndPlaylistDrag() {
        // Nothing is sent when no move was recorded. The preceding id is read before the launch,
        // so later changes to items don't reach the request. For example, position 2 reads
        // items[1], while position 0 has no predecessor and passes an empty string.
        val draggedId = draggedItem?.rawId ?: return
        // Id of the item placed right before the dragged one at its new position
        val nextId = if (position == 0) null else items[position - 1].rawId

        coroutineScope.launch {
            val reorderHash = getReorderHash()

            reorderPlaylistUseCase.reorderPlaylist(
                playlistId = draggedId,
                prevPlaylistId = nextId.orEmpty(),
                reorderHash = reorderHash
            )
        }.onError { printStackTrace() }
    }

    /**
     * Control data is kept after the first successful fetch. If that fetch throws, nothing is kept
     * and the next call fetches again.
     */
    private suspend fun getReorderHash(): String {
        val controlData = this.controlData ?: getLibraryControlDataUseCase.getLibraryControlData()
        this.controlData = controlData
        return controlData.playlistControl.reorderHash
    }

    fun onPlaylistMoved(oldPosition: Int, newPosition: Int) {
        // Only the first move of a drag sets the dragged item, taken from items at the old
        // position. The item stays set until resetDrag is called, so without that call the next
        // drag would reuse it.
        if (draggedItem == null) draggedItem = items[oldPosition]
        position = newPosition
    }

    fun resetDrag() {
        draggedItem = null
    }
}
