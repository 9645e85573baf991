/*
 * Each change is applied to a fresh list of pages built from the lambda's content, and only the
 * touched page is copied. Each operation flattens the pages to find a flat index, then
 * findPagePosition turns it into a page index and an index within that page. Delete stores the
 * flat index of the removed track in trackIndexById, so a later Restore can put the track back in
 * the same place. The handler therefore keeps state between calls.
 */
package com.galnorix.vmp.vk.library.ui.screen.handler

import com.galnorix.vmp.vk.integration.event.LibraryStateNotifier
import com.galnorix.vmp.vk.integration.model.VkTrackFullId
import com.galnorix.vmp.vk.integration.model.item.library.VkLibraryItem
import com.galnorix.vmp.vk.integration.model.track.VkTrackRemote

/**
 * Отвечает за применение изменений в библиотеке.
 */
class LibraryStateHandler(
    private val content: () -> List<List<VkLibraryItem>>
) {
    /**
     * Written by deleteTrack and read by restoreTrack. No shown code removes entries.
     */
    private val trackIndexById = mutableMapOf<VkTrackFullId, Int>()

    fun applyState(state: LibraryStateNotifier.State): List<List<VkLibraryItem>> {
        return when (state) {
            is LibraryStateNotifier.State.Add -> addTrack(state.resultTrack)
            is LibraryStateNotifier.State.Delete -> deleteTrack(state.trackFullId)
            is LibraryStateNotifier.State.Restore -> restoreTrack(state.track)
            is LibraryStateNotifier.State.Reorder -> moveTrack(
                state.trackIdString,
                state.previousTrackId
            )
        }
    }

    private fun addTrack(track: VkTrackRemote): List<List<VkLibraryItem>> {
        val currentPages = content().toMutableList()
        // A new track goes before the first existing track, making it the first track. For
        // example, with pages [[B1,B2],[T1,T2]], T1 is at flat index 2, which maps to page 1,
        // index 0. With no tracks it goes at the end of the last page. With no pages at all,
        // pageIdx is -1, nothing matches, and the track is dropped.
        val position = findTrackIndex(currentPages.flatten())
        val (pageIdx, idx) = if (position >= 0) findPagePosition(currentPages, position)
            else currentPages.lastIndex to (currentPages.lastOrNull()?.size ?: 0)

        val item = VkLibraryItem.Track(track)

        return currentPages.mapIndexed { i, list ->
            if (i == pageIdx)
                list.toMutableList().also { it.add(idx, item) }
            else list
        }
    }

    private fun deleteTrack(trackFullId: VkTrackFullId): List<List<VkLibraryItem>> {
        val pages = content().toMutableList()
        val touchedTrackItemIndex = pages.flatten().indexOfFirst {
            it is VkLibraryItem.Track
                    && it.track.fullId == trackFullId
        }
        // An unknown id leaves the pages unchanged.
        if (touchedTrackItemIndex < 0) return pages

        val (pageIdx, idx) = findPagePosition(pages, touchedTrackItemIndex)
        // The flat index is recorded before removal, so it is the slot the track will return to.
        trackIndexById[trackFullId] = touchedTrackItemIndex

        return pages.mapIndexed { i, list ->
            if (i == pageIdx)
                list.toMutableList().also { it.removeAt(idx) }
            else list
        }
    }

    private fun restoreTrack(track: VkTrackRemote): List<List<VkLibraryItem>> {
        val pages = content()
        // If nothing was recorded for this id, the track goes back at the first track's position.
        val restoreTrackIndex = trackIndexById[track.fullId] ?: findTrackIndex(pages.flatten())

        // The bound is the size after deletion. A track deleted from the last slot (index 5 with 5
        // items left) fails this check and is appended by the else branch, which ends in the same
        // place.
        return if (restoreTrackIndex in 0 until pages.sumOf { it.size }) {
            val (pageIdx, idx) = findPagePosition(pages, restoreTrackIndex)
            val trackItem = VkLibraryItem.Track(track)

            pages.mapIndexed { i, list ->
                if (i == pageIdx)
                    list.toMutableList().also { it.add(idx, trackItem) }
                else list
            }.toMutableList()
        } else {
            val trackItem = VkLibraryItem.Track(track)
            pages.mapIndexed { i, list ->
                if (i == pages.size - 1)
                    list.toMutableList().also { it.add(trackItem) }
                else list
            }
        }
    }

    private fun moveTrack(trackId: String, previousTrackId: String?): List<List<VkLibraryItem>> {
        val pages = content()
        val items = pages.flatten()

        val fromPosition = items.indexOfFirst {
            it is VkLibraryItem.Track && it.track.id == trackId
        }
        if (fromPosition < 0) return pages

        // The target is the slot just after the given previous track. A null previousTrackId falls
        // back to the first track's position.
        val expectedPosition = previousTrackId?.let { id ->
            items.indexOfFirst { it is VkLibraryItem.Track && it.track.id == id } + INITIAL_ITEM_OFFSET
        }

        val position = if (expectedPosition != null && expectedPosition >= 0)
            expectedPosition else findTrackIndex(items)

        val (fromPageIdx, fromIdx) = findPagePosition(pages, fromPosition)

        val modifiable = pages.map { it.toMutableList() }

        val item = modifiable[fromPageIdx].removeAt(fromIdx)
        // Removing the item first shifts later items down by one. Example: moving from 2 with the
        // previous track at 5 gives position 6 and target 5. After the removal the previous track
        // sits at 4, so the item lands right after it.
        val targetPosition = if (fromPosition < position) position - 1 else position
        // A target equal to the new total size has no page, so findPagePosition returns -1 and the
        // item is appended to the last page.
        val (toPageIdx, toIdx) = findPagePosition(modifiable, targetPosition)
            .takeIf { it.first >= 0 } ?: (modifiable.lastIndex to modifiable.last().size)
        modifiable[toPageIdx].add(toIdx, item)

        return modifiable
    }

    private fun findTrackIndex(items: List<VkLibraryItem>) = items.indexOfFirst { it is VkLibraryItem.Track }

    /**
     * Walks the pages while summing their sizes. The first page whose running end is past pos
     * gives (page, pos minus page start). For example, sizes [3,2] and pos 4 give (1,1). A pos at
     * or past the total size gives (-1,-1).
     */
    private fun findPagePosition(pages: Collection<Collection<Any>>, pos: Int): Pair<Int, Int> {
        var accumulatedPosition = 0
        return pages.foldIndexed(Pair(-1, -1)) { index, previousResult: Pair<Int, Int>, currentItems: Collection<Any> ->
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

    private companion object {
        const val INITIAL_ITEM_OFFSET = 1
    }
}
