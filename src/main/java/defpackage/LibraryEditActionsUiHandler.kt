/*
 * Moves one item to a new position across three views of the same content: the flat UI list and
 * two grouped lists whose elements match UI items by id. select must run first to remember the
 * item at a UI position. moveSelectedTo then moves it in the flat list, takes the item now before
 * it as an anchor, and replays the move in each grouped list before reporting all three through
 * onContentUpdated.
 */
package defpackage

class LibraryEditActionsUiHandler(
    private val loadedContent: () -> List<List<UiItem>>,
    private val loadedContentUi: () -> List<List<Item2>>,
    private val uiContent: () -> List<Item2>,
    private val onContentUpdated: (MoveResult) -> Unit,
) {

    private var selectedItem: Item2? = null

    fun select(position: Int) {
        selectedItem = uiContent().get(position)
    }

    /**
     * A null position, or no earlier select, makes this a no-op.
     */
    fun moveSelectedTo(position: Int?) {
        position ?: return
        val item = selectedItem ?: return

        val newUiContent = uiContent().moveItem(
            targetItem = item,
            targetPosition = position,
        )
        val mediaItemUi = newUiContent.previousOf(item)
        val newLoadedContentUi = loadedContentUi().splitByGroups(
            targetItem = item,
            previousItem = mediaItemUi,
            comparator = { contentUiItem: Item2, uiItem: Item2 ->
                contentUiItem.id == uiItem.id
            },
            indexOfTopItem = { contentUiItem: Item2 ->
                contentUiItem is MediaItem2
            },
        )
        val newLoadedContent = loadedContent().splitByGroups(
            targetItem = item,
            previousItem = mediaItemUi,
            comparator = { contentItem: UiItem, uiItem: Item2 ->
                contentItem.uiId == uiItem.id
            },
            indexOfTopItem = { contentItem: UiItem ->
                contentItem is UiItem.Section
            },
        )

        onContentUpdated(
            MoveResult(
                loadedContent = newLoadedContent,
                loadedContentUi = newLoadedContentUi,
                uiContent = newUiContent,
                movedItem = item
            )
        )
    }

    fun List<Item2>.moveItem(
        targetItem: Item2,
        targetPosition: Int,
    ): List<Item2> {
        // Throws if the item is absent. The item is removed before reinsertion, so targetPosition
        // indexes the shorter list: moving index 1 to 3 in [a,b,c,d] gives [a,c,d,b].
        val playlistItemPosition = indexOf(targetItem).takeIf { it.isValidPosition() }
            ?: throw IllegalStateException("Can't find target item position")

        return toMutableList().apply {
            add(targetPosition, removeAt(playlistItemPosition))
        }
    }

    fun <T> List<List<T>>.splitByGroups(
        targetItem: Item2,
        previousItem: Item2?,
        comparator: (T, Item2) -> Boolean,
        indexOfTopItem: (T) -> Boolean,
    ): List<List<T>> {
        val selectedPlaylistItem = flatten()
        val playlistItemPosition = selectedPlaylistItem.indexOfFirst {
            comparator(it, targetItem)
        }.onlyValidPosition() ?: error("Can't find fromPosition for $targetItem")
        val previousUiItem = previousItem?.let { contentItem ->
            selectedPlaylistItem.indexOfFirst { uiItem ->
                comparator(uiItem, contentItem)
            }.onlyValidPosition()
        }
        // The destination is one past the anchor's flat index; with no anchor (the item moved to
        // the top) it is the first element matching indexOfTopItem.
        val isUi = previousUiItem?.plus(1) ?: selectedPlaylistItem.indexOfFirst {
            indexOfTopItem(it)
        }
        val targetUiPosition = isUi.onlyValidPosition()
            ?: error("Can't find targetPosition for $targetItem")

        val newContentUi = selectedPlaylistItem.moveFromAt(
            fromPosition = playlistItemPosition,
            targetPosition = targetUiPosition,
        )
        // Cut the moved flat list back into groups of the original sizes
        val groupSizes = map { it.size }
        // Each group keeps its old size, so a move across groups shifts elements over group
        // boundaries instead of resizing groups.
        val result = mutableListOf<List<T>>()
        var start = 0
        groupSizes.forEach { size ->
            val end = start + size
            result.add(newContentUi.subList(start, end))
            start = end
        }
        return result
    }

    class MoveResult(
        val movedItem: Item2,
        val loadedContent: List<List<UiItem>>,
        val loadedContentUi: List<List<Item2>>,
        val uiContent: List<Item2>,
    )
}
