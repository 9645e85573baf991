/*
 * Edits a paged list of UI items, where each inner list is a page, in response to insert, remove,
 * restore and move states. Each operation finds a position in the flattened list and maps it back
 * to a page and an offset with findPagePosition. It returns a new outer list in which only the
 * affected page is copied. removeTrack records the flat index of each removed track so that
 * restoreTrack can put it back in the same place.
 */
package defpackage

class TrackQueueEditor {

    /**
     * Flat index of each removed track, keyed by its full id. removeTrack writes these entries and
     * restoreTrack reads them without deleting them.
     */
    val removedIndexes = mutableMapOf<FullPlaylistId, Int>()

    fun insertCurrentTrack(
        loadedContent: List<List<UiItem>>,
        track: RemoteTrack
    ): List<List<UiItem>> {
        val mPages = loadedContent.toMutableList()

        val index = mPages.flatten().indexOfFirstTrack()
        // The current track goes in front of the first track. With no tracks it goes at the end of
        // the last page, and with no pages nothing matches, so the result is empty.
        val (page, pos) = if (index < 0) Pair(mPages.lastIndex, mPages.lastOrNull()?.size ?: 0) else findPagePosition(mPages, index)

        val item = UiItem.Track(track)
        val inserted = mPages.mapIndexed { pageIndex, l ->
            when (pageIndex) {
                page -> l.toMutableList().apply { add(pos, item) }
                else -> l
            }
        }
        return inserted
    }

    fun removeTrack(
        loadedContent: List<List<UiItem>>,
        trackFullId: FullPlaylistId
    ): List<List<UiItem>> {
        val mPages = loadedContent.toMutableList()

        val index = mPages.flatten().indexOfFirst { item ->
            item is UiItem.Track && item.track.fullId == trackFullId
        }
        // When the track is not found, nothing is recorded and the content comes back unchanged.
        if (index < 0) return mPages

        val (page, pos) = findPagePosition(mPages, index)

        // The index is taken from the flattened list before removal, so restoring it later
        // re-inserts the track at the same overall position.
        removedIndexes[trackFullId] = index

        val removed = mPages.mapIndexed { pageIndex, l ->
            when (pageIndex) {
                page -> l.toMutableList().apply { removeAt(pos) }
                else -> l
            }
        }
        return removed
    }

    fun moveTrack(
        loadedContent: List<List<UiItem>>,
        trackId: String,
        previousTrackId: String?
    ): List<List<UiItem>> {
        val pages = loadedContent.flatten()

        val originalIndex = pages.indexOfFirst { item ->
            item is UiItem.Track && item.track.id == trackId
        }
        if (originalIndex < 0) return loadedContent
        // The target is one past the previous track. Without a previous id, the track moves to
        // where the first track sits.
        val index = previousTrackId
            ?.let { previousId -> pages.indexOfFirst { item -> item is UiItem.Track && item.track.id == previousId } + 1 }
            ?.takeIf { it >= 0 }
            ?: pages.indexOfFirstTrack()

        val (originalPage, originalPos) = findPagePosition(loadedContent, originalIndex)
        // An index one past the last item lies in no page, so the move falls back to the end of
        // the last page.
        val (newPage, newPos) = findPagePosition(loadedContent, index)
            .takeIf { it.first >= 0 } ?: Pair(loadedContent.lastIndex, loadedContent.last().size)

        val mPages = loadedContent.map { it.toMutableList() }
        val extractValue = mPages[originalPage].removeAt(originalPos)
        // Removing first shifts later items of the same page left. For page [A,B,C,D], moving A
        // after C gives newPos 3, inserted at 2, so [B,C,A,D].
        mPages[newPage].add(if (newPage == originalPage && newPos > originalPos) newPos - 1 else newPos, extractValue)
        return mPages
    }

    fun restoreTrack(loadedContent: List<List<UiItem>>, track: RemoteTrack): List<List<UiItem>> {
        // Without a recorded index the track goes in front of the first track, and if there are no
        // tracks it is appended to the last page.
        val index = removedIndexes[track.fullId] ?: loadedContent.flatten().indexOfFirstTrack()

        val item = UiItem.Track(track)
        if (index == -1) { // Add to the end
            return loadedContent.mapIndexed { pageIndex, l ->
                when (pageIndex) {
                    loadedContent.lastIndex -> l.toMutableList().apply { add(item) }
                    else -> l
                }
            }
        }

        val (page, pos) = findPagePosition(loadedContent, index)
            .takeIf { it.first >= 0 } ?: Pair(loadedContent.lastIndex, loadedContent.lastOrNull()?.size ?: 0)
        return loadedContent.mapIndexed { pageIndex, l ->
            when (pageIndex) {
                page -> l.toMutableList().apply { add(pos, item) }
                else -> l
            }
        }.toMutableList()
    }

    fun applyState(
        loadedContent: List<List<UiItem>>,
        state: TrackIdsStore.State
    ): List<List<UiItem>> {
        return when (state) {
            is TrackIdsStore.State.Insert -> {
                insertCurrentTrack(loadedContent, state.track)
            }
            is TrackIdsStore.State.Remove -> {
                removeTrack(loadedContent, state.trackFullId)
            }
            is TrackIdsStore.State.Restore -> {
                restoreTrack(loadedContent, state.track)
            }
            is TrackIdsStore.State.Move -> {
                moveTrack(
                    loadedContent = loadedContent,
                    trackId = state.trackId,
                    previousTrackId = state.previousTrackId
                )
            }
        }
    }

    /**
     * Subtracts each page's size until the remainder fits inside a page: sizes [3,2] and pos 4
     * give page 1, offset 1. A pos beyond all pages yields (-1, -1).
     */
    fun findPagePosition(pages: Collection<Collection<UiItem>>, pos: Int): Pair<Int, Int> {
        var _pos = pos
        var resultPage = -1
        var resultPos = -1
        for ((_page, _list) in pages.withIndex()) { // go through playlist items and find selected one
            if (resultPage == -1 && _pos < _list.size) {
                resultPage = _page
                resultPos = _pos
            }
            _pos -= _list.size
        }
        return Pair(resultPage, resultPos)
    }

    fun List<UiItem>.indexOfFirstTrack(): Int {
        return indexOfFirst { track ->
            track is UiItem.Track
        }
    }
}
