/*
 * Tracks a drag in a playlist list and, when it ends, asks the reorder use case to place the
 * dragged item after its new predecessor. Move events keep the item first picked up and the latest
 * target index until onDragReset clears the item. The reorder hash comes from library control
 * data, fetched on first need and cached in playlistControls.
 */
package defpackage

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class ReorderPlaylistFacadeDelegate(
    private val getLibraryControlDataUseCase: Flusher,
    private val reorderPlaylistUseCase: ReorderPlaylistUseCase,
    var coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO)
) : FeedListener {
    private var playlistControls: PlaylistControls? = null

    var items: List<VkPlaylistItem> = emptyList()
    private var draggedItem: VkPlaylistItem? = null
    private var currentIndex: Int = -1

    override fun onItemMoved(oldPosition: Int, newPosition: Int) {
        if (draggedItem == null) {
            draggedItem = items[oldPosition]
        }
        currentIndex = newPosition
    }

    override fun onDragReset() {
        draggedItem = null
    }

    override fun onEndPlaylistDrag() {
        draggedItem?.let { draggedItem ->
            val targetId = draggedItem.id
            // A drop at index 0 sends null as afterId; a drop at 3 sends the id of items[2].
            val afterId =
                if (currentIndex == 0) {
                    null
                } else {
                    items[currentIndex - 1].id
                }
            coroutineScope.launch {
                reorderPlaylistUseCase.reorderPlaylist(targetId, afterId, getReorderHash())
            }.onError {
                printStackTrace()
            }
        }
    }

    private suspend fun getReorderHash(): String {
        val controlData = playlistControls ?: getLibraryControlDataUseCase.getLibraryControlData()
        playlistControls = controlData
        return controlData.playlist().reorderHash
    }
}
