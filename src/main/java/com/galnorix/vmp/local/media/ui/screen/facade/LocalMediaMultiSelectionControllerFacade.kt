/*
 * A multi-selection menu for track rows wired to local media operations. The controller gets its
 * menu from createActions and sends taps to handleAction. Each selected row maps back to a loaded
 * LocalMediaItem whose itemId.key equals the row's uiId. The four built-in actions launch on
 * ApplicationScope, and any other action goes to the adapters facade.
 */
package com.galnorix.vmp.local.media.ui.screen.facade

import com.galnorix.core.utils.collections.singletonList
import com.galnorix.core.utils.coroutines.ApplicationScope
import com.galnorix.vmp.common.ui.R
import com.galnorix.vmp.common.ui.components.selection.MultiSelectionAction
import com.galnorix.vmp.common.ui.components.selection.MultiSelectionMenuController
import com.galnorix.vmp.common.ui.recycler.items.ItemTrackUi
import com.galnorix.vmp.local.media.data.model.entity.LocalMediaItem
import com.galnorix.vmp.local.media.di.LocalMediaComponentHolder
import com.galnorix.vmp.local.media.ui.internal.LocalMediaUiAdaptersFacade
import com.galnorix.vmp.player.api.addToQueueEnd
import com.galnorix.vmp.player.api.playNext
import com.galnorix.vmp.player.di.CommonPlayerComponentHolder

import kotlinx.coroutines.launch

internal class LocalMediaMultiSelectionControllerFacade(
    private val allLoadedItems: () -> List<LocalMediaItem>,
    private val uiAdaptersFacade: LocalMediaUiAdaptersFacade,
    onSelectionChanged: (Set<ItemTrackUi>) -> Unit,
) {
    val selectionController = MultiSelectionMenuController<ItemTrackUi>(
        actions = ::createActions,
        onAction = ::handleAction,
        onSelectionChanged = onSelectionChanged,
    )

    /**
     * This is recomputed on every read from the controller's current selection.
     */
    private val selectedItems: List<LocalMediaItem> get() {
        return findMatchingItems(selectionController.selectedItems)
    }

    private val playerContentManager = CommonPlayerComponentHolder.component.playerContentManager
    private val mediaProvider = LocalMediaComponentHolder.component.mediaProvider

    private val actions = listOf(
        MultiSelectionAction(
            id = ActionId.PlayNext,
            icon = R.drawable.ic_play_next,
            title = R.string.play_next,
        ),
        MultiSelectionAction(
            id = ActionId.AddToQueueEnd,
            icon = R.drawable.ic_add_to_queue_end,
            title = R.string.add_to_queue_end,
        ),
        MultiSelectionAction(
            id = ActionId.Download,
            icon = R.drawable.ic_download,
            title = R.string.download,
        ),
        MultiSelectionAction(
            id = ActionId.RemoveFromLocal,
            icon = R.drawable.ic_remove,
            title = R.string.remove_from_local,
        )
    )

    private fun handleAction(
        action: MultiSelectionAction,
    ) {
        // The selection is read once, before the launch, so the coroutine acts on the items
        // selected at tap time. An empty or unmatched selection launches nothing.
        val selectedItems = selectedItems
        if (selectedItems.isEmpty()) return

        ApplicationScope.launch {
            // Ids outside the four constants, such as a custom action from createSelectionAction,
            // fall through to the adapters facade.
            when (action.id) {
                ActionId.PlayNext -> playerContentManager.playNext(selectedItems)
                ActionId.AddToQueueEnd -> playerContentManager.addToQueueEnd(selectedItems)
                ActionId.Download -> LocalMediaComponentHolder.component.downloadManager.downloadLocalMedia(selectedItems)
                // Deletion takes only the item ids, while the other branches take the full items.
                ActionId.RemoveFromLocal -> mediaProvider.deleteLocalMediaItems(selectedItems.map { it.itemId })
                else -> uiAdaptersFacade.performAction(action, selectedItems)
            }
        }
    }

    private fun createActions(
        items: Collection<ItemTrackUi>,
    ): List<MultiSelectionAction> {
        val selectedItems = findMatchingItems(items)
        // Custom actions work only with one concrete item type, so take the first type group that yields one
        val groupedItems = selectedItems.groupBy { it::class }.entries
        // groupBy keeps first-appearance order. For example, with items A, A, B, the group for A
        // is asked first, and the group for B is asked only if A's yields null.
        val customActions = groupedItems.firstNotNullOfOrNull { (_, group) ->
            uiAdaptersFacade.createSelectionAction(group)
        }?.singletonList().orEmpty()

        // The four fixed actions always come first, followed by at most one custom action.
        return actions + customActions
    }

    private fun findMatchingItems(items: Collection<ItemTrackUi>): List<LocalMediaItem> {
        val allLoaded = allLoadedItems()
        // This scans the loaded items once per selected row. Rows with no loaded match are
        // dropped, and the output follows the selection's order.
        return items.mapNotNull { selectedTrack -> allLoaded.find { selectedTrack.uiId == it.itemId.key } }
    }

    companion object {
        /**
         * These ids must match between the actions list and the when branches, or a tap falls
         * through to the facade.
         */
        private object ActionId {
            const val PlayNext = "action.play_next"
            const val AddToQueueEnd = "action.add_to_queue_end"
            const val Download = "action.download"
            const val RemoveFromLocal = "action.remove_from_local"
        }
    }
}
