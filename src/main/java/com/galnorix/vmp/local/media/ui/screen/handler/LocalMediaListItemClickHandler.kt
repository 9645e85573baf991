/*
 * Handles clicks on the rows of a local media track list. A tap toggles selection while a
 * multi-selection is active; otherwise it plays the current list from the tapped track. A long
 * press always toggles selection, and the more button opens the item's menu in a coroutine.
 * contentList is called again on each event, so rows are matched against the items present when
 * the click happens.
 */
package com.galnorix.vmp.local.media.ui.screen.handler

import com.galnorix.vmp.common.ui.components.selection.MultiSelectionMenuController
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.galnorix.vmp.common.ui.recycler.items.ItemTrackUi
import com.galnorix.vmp.common.ui.recycler.view_holders.ItemTrackViewHolder
import com.galnorix.vmp.local.media.data.model.entity.LocalMediaItem
import com.galnorix.vmp.local.media.ui.api.LocalMediaItemUiAdapter
import com.galnorix.vmp.local.media.ui.internal.LocalMediaUiAdaptersFacade
import com.galnorix.vmp.player.api.action.MediaTrackPlayAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LocalMediaListItemClickHandler (
    private val contentList: () -> List<LocalMediaItem>,
    private val scope: CoroutineScope,
    private val multiSelectionController: MultiSelectionMenuController<ItemTrackUi>,
    private val localMediaUiAdaptersFacade: LocalMediaUiAdaptersFacade,
    private val localMenuItemClickHandler: (item: ItemTrackUi, menu: LocalMediaItemUiAdapter.LocalMenuItem) -> Unit
) : ItemTrackViewHolder.ClickListener {

    /**
     * Matches the entity whose itemId.key equals the row's uiId; the !! throws a
     * NullPointerException when no entity in the current list has that key.
     */
    private fun List<LocalMediaItem>.findItem(uiItem: BaseListItem): LocalMediaItem {
        return firstOrNull { it.itemId.key == uiItem.uiId }!!
    }

    override fun onTrackClick(track: ItemTrackUi) {
        // While any row is selected, taps grow or shrink the selection instead of starting
        // playback.
        if (multiSelectionController.hasSelection) {
            multiSelectionController.toggleSelection(track)
        } else {
            val list = contentList()
            MediaTrackPlayAction.play(
                trackList = list,
                trackToPlay = list.findItem(track)
            )
        }
    }

    fun playAll() {
        // toList hands the play action its own copy of the list; an empty list returns without
        // playing anything.
        val track = contentList().toList()
        if (track.isEmpty()) return
        MediaTrackPlayAction.playList(track)
    }

    override fun onMoreClick(track: ItemTrackUi) {
        // The entity is looked up before the coroutine starts, so a failed lookup throws right
        // here rather than inside the launched job.
        val item = contentList().findItem(track)
        scope.launch {
            localMediaUiAdaptersFacade.handleItemClick(
                item = item,
                menuItemClickHandler = { menu ->
                    localMenuItemClickHandler(track, menu)
                }
            )
        }
    }

    override fun onTrackLongClick(track: ItemTrackUi) {
        multiSelectionController.toggleSelection(track)
    }
}
