/*
 * Routes clicks on a track list row to playback, a track menu or selection toggling, and resolves
 * each UI row back to its VkTrackRemote through contentList, a supplier read anew on every click
 * so lookups see the current list. With a multi-selection controller that has a selection, a plain
 * click toggles that row instead of starting playback. A long click toggles selection whenever a
 * controller exists. The track menu is shown inside a coroutine launched on scope, and menu
 * actions are forwarded to onMenuActionSelected with the resolved track.
 */
package com.galnorix.vmp.vk.integration.ui.handler.ui

import com.galnorix.vmp.common.ui.components.contentdialog.model.ContentDialogAction
import com.galnorix.vmp.common.ui.components.selection.MultiSelectionMenuController
import com.galnorix.vmp.common.ui.recycler.items.ItemTrackUi
import com.galnorix.vmp.common.ui.recycler.view_holders.ItemTrackViewHolder
import com.galnorix.vmp.vk.integration.model.track.VkTrackRemote
import com.galnorix.vmp.vk.integration.model.track.remoteId
import com.galnorix.vmp.vk.integration.ui.facade.VkTrackContentDialogFacade
import com.galnorix.vmp.vk.integration.ui.handler.VkTrackItemClickHandler
import com.galnorix.vmp.vk.integration.ui.handler.VkTrackMoreClickHandler

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class VkTrackListItemClickHandler(
    private val contentList: () -> List<VkTrackRemote>,
    private val section: VkTrackContentDialogFacade.Section,
    private val onMenuActionSelected: (VkTrackRemote, ContentDialogAction) -> Boolean = { _, _ -> false },
    private val scope: CoroutineScope,
    private val multiSelectionController: MultiSelectionMenuController<ItemTrackUi>? = null
) : ItemTrackViewHolder.ClickListener {

    override fun onTrackClick(track: ItemTrackUi) {
        // The comparison with true is needed because a null controller gives null here, which
        // falls to the else branch, so without a controller every click starts playback.
        if (multiSelectionController?.hasSelection == true) {
            multiSelectionController.toggleSelection(track)
        } else {
            val content = contentList()
            val trackRemote = findRemoteTrack(content, track)
            // The full content list goes along with the clicked track and its isLocal flag.
            VkTrackItemClickHandler.handleClick(trackRemote, track.isLocal, content)
        }
    }

    override fun onMoreClick(track: ItemTrackUi) {
        val content = contentList()
        // The track is resolved before the launch, so the lookup runs against the list as it is at
        // click time, and a missing match throws here rather than inside the coroutine.
        val trackRemote = findRemoteTrack(content, track)
        scope.launch {
            // The callback ignores the track the dialog passes and forwards the captured
            // trackRemote. Without a caller-supplied callback, the default returns false for every
            // action.
            VkTrackMoreClickHandler.showTrackMoreDialog(
                track = trackRemote,
                isOnCache = track.isLocal,
                onActionSelected = { _, action -> onMenuActionSelected(trackRemote, action) },
                section = section
            )
        }
    }

    override fun onTrackLongClick(track: ItemTrackUi) {
        // Without a controller a long click does nothing.
        multiSelectionController?.apply {
            toggleSelection(track)
        }
    }

    // The UI item is expected to always have a matching remote track in the list
    fun findRemoteTrack(list: List<VkTrackRemote>, uiItem: ItemTrackUi): VkTrackRemote {
        // Matching compares remoteId with uiId. If nothing matches, !! throws
        // NullPointerException.
        return list.find { it.remoteId == uiItem.uiId }!!
    }

}
