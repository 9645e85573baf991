/*
 * Mirrors a track drag in the loaded pages, the UI pages and the flat UI list. refreshSnapshots
 * must run before moveItem. It captures the lists from the lambdas and flattened copies of the
 * pages, and moveItem then changes the captured lists in place. UI positions are turned into
 * loaded positions using the gap between the first track in each structure. notifyReorderingEnd
 * passes the final position on, but only when it is not negative.
 */
package com.galnorix.vmp.vk.library.ui.screen.handler

import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.galnorix.vmp.common.ui.recycler.items.ItemTrackUi
import com.galnorix.vmp.vk.integration.model.item.library.VkLibraryItem

/**
 * Обрабатывает перетаскивание треков.
 */
class LibraryTrackReorderingHandler(
    private val loadedContent: () -> List<MutableList<VkLibraryItem>>,
    private val uiPagedContent: () -> List<MutableList<BaseListItem>>,
    private val uiItems: () -> MutableList<BaseListItem>,
    private val onReorderingEnd: (position: Int) -> Unit
) {
    private var loadedPages: List<MutableList<VkLibraryItem>> = emptyList()
    private var uiPagedPages: List<MutableList<BaseListItem>> = emptyList()
    private var uiItemsSnapshot: MutableList<BaseListItem> = mutableListOf()
    private var loadedItems: Collection<VkLibraryItem> = emptyList()
    private var uiPagedItems: Collection<BaseListItem> = emptyList()

    fun refreshSnapshots() {
        loadedPages = loadedContent()
        uiPagedPages = uiPagedContent()
        uiItemsSnapshot = uiItems()

        // These flattened lists are copies taken at refresh, so the first-track offsets come from
        // that snapshot.
        loadedItems = loadedPages.flatten()
        uiPagedItems = uiPagedPages.flatten()
    }

    fun moveItem(oldPosition: Int, newPosition: Int) {
        val startUiIndex = findUiTrackIndex()
        val startLibraryIndex = findLoadedTrackIndex()
        // Loaded content without any track leaves all three structures untouched.
        if (startLibraryIndex < 0) return

        // Example: the first UI track is at 2 and the first loaded track at 1, so a drag from 5 to
        // 3 moves loaded item 4 to 2.
        moveWithinPages(loadedPages, oldPosition - startUiIndex + startLibraryIndex, newPosition - startUiIndex + startLibraryIndex)
        moveWithinPages(uiPagedPages, oldPosition, newPosition)

        // Remove then insert at newPosition, so the item ends at newPosition.
        uiItemsSnapshot.add(newPosition, uiItemsSnapshot.removeAt(oldPosition))
    }

    fun notifyReorderingEnd(position: Int) {
        if (position < 0) return

        onReorderingEnd(position)
    }

    private fun findLoadedTrackIndex() = loadedItems.indexOfFirst { it is VkLibraryItem.Track }

    private fun findUiTrackIndex() = uiPagedItems.indexOfFirst { it is ItemTrackUi }

    /**
     * Both lookups run before the removal, so both positions refer to the layout before the move.
     * A target past the end maps to the last page, at the last page's final index as measured
     * before the removal.
     */
    private fun <T> moveWithinPages(paged: List<MutableList<T>>, oldPosition: Int, newPosition: Int) {
        val (oldPageIndex, oldItemIndex) = findPagePosition(paged, oldPosition)
        val (newPageIndex, newItemIndex) = findPagePosition(paged, newPosition).let {
            val normalizedPageIndex = if (it.first < 0) paged.size - 1 else it.first
            val normalizedItemIndex = if (it.second < 0) paged.last().size - 1 else it.second
            Pair(normalizedPageIndex, normalizedItemIndex)
        }

        val removedItem = paged[oldPageIndex].removeAt(oldItemIndex)
        paged[newPageIndex].add(newItemIndex, removedItem)
    }

    /**
     * Uses the same page lookup as LibraryStateHandler. It returns (-1,-1) when pos is at or past
     * the total size.
     */
    private fun findPagePosition(pages: Collection<Collection<*>>, pos: Int): Pair<Int, Int> {
        var accumulatedPosition = 0
        return pages.foldIndexed(Pair(-1, -1)) { index, previousResult: Pair<Int, Int>, currentItems: Collection<*> ->
            if (previousResult.first == -1 && pos < currentItems.size + accumulatedPosition)
                Pair(index, pos - accumulatedPosition).also {
                    accumulatedPosition += currentItems.size
                }
            else
                previousResult.also {
                    accumulatedPosition += currentItems.size
                }
        }
    }
}
