/*
 * Routes clicks on local media tracks either to a multi-selection controller or to playback and a
 * track menu. The content list and the filter term are read through functions on every call, so
 * each action sees the list as it is at that moment.
 */
package defpackage

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LocalMediaListItemClickHandler(
    private val contentList: Function0<List<LocalMediaItem>>,
    private val searchFilterTerm: Function0<CharSequence?>,
    private val scope: CoroutineScope,
    private val multiSelectionController: MultiSelectionMenuController,
    private val localMediaUiAdaptersFacade: StorageService,
    private val localMenuItemClickHandler: Function2<MediaItem2, TrackProvider.Choice, Unit>,
) : Listener {
    /**
     * While selection mode is active, a click only toggles the track; otherwise the whole current
     * list is played, starting at the clicked track.
     */
    override fun onTrackClick(track: MediaItem2) {
        if (multiSelectionController.isActive) {
            multiSelectionController.toggle(track)
        } else {
            contentList().let {
                PlaybackQueue.play(it, findMediaItem(it, track))
            }
        }
    }

    override fun onTrackSelectionToggle(track: MediaItem2) = multiSelectionController.toggle(track)

    override fun onTrackMoreClick(track: MediaItem2) {
        val localMediaItem = findMediaItem(contentList(), track)
        // The item is looked up before launching, so a missing track fails on the caller instead
        // of inside the coroutine.
        scope.launch {
            // The two flags are opposites: a term such as "ab" gives true, false, while a null or
            // empty term gives false, true.
            localMediaUiAdaptersFacade.showTrackMenu(localMediaItem, searchFilterTerm()?.isNotEmpty() == true, searchFilterTerm().isNullOrEmpty()) {
                localMenuItemClickHandler(track, it)
            }
        }
    }

    /**
     * Matches on metadata id and takes the first hit; the !! throws when no item has that id.
     */
    fun findMediaItem(list: List<LocalMediaItem>, uiItem: ListItem) = list.firstOrNull { it.metadata.id == uiItem.id }!!

    /**
     * Null entries are dropped, and nothing is enqueued if the list ends up empty.
     */
    fun enqueueContent() {
        contentList().filterNotNull()
            .takeIf { it.isNotEmpty() }
            ?.let(PlaybackQueue::enqueue)
    }

}
