/*
 * Connects the generic multi-selection menu controller to the VK track handler. The controller
 * calls createActions to get the menu for the current selection and sends the picked action to
 * onAction. onAction passes the controller's selected items and the track list to the handler.
 * allTrackList is a function, so the list is read when an action runs rather than when the facade
 * is built.
 */
package com.galnorix.vmp.vk.integration.ui.handler.selection

import com.galnorix.vmp.common.ui.components.selection.MultiSelectionAction
import com.galnorix.vmp.common.ui.components.selection.MultiSelectionMenuController
import com.galnorix.vmp.common.ui.recycler.items.ItemTrackUi
import com.galnorix.vmp.vk.integration.model.track.VkTrackRemote

class VkTrackMultiSelectionControllerFacade(
    private val allTrackList: () -> Collection<VkTrackRemote>,
    onSelectionChanged: (Set<ItemTrackUi>) -> Unit
) {
    /**
     * The handler keeps no state of its own, so a single instance serves every action.
     */
    private val handler = VkTrackMultiSelectionHandler()

    val controller = MultiSelectionMenuController<ItemTrackUi>(
        actions = ::createActions,
        onAction = ::onAction,
        onSelectionChanged = onSelectionChanged
    )

    // Offers caching while any selected track is not local yet, otherwise removal from cache
    private fun createActions(selected: Set<ItemTrackUi>): List<MultiSelectionAction> {
        val cacheOption = when {
            // For example, two selected items with one of them not local give ADD, while all local
            // gives REMOVE. An empty selection also gives REMOVE.
            selected.any { !it.isLocal } ->
                VkTrackMultiSelectionHandler.CacheOption.ADD

            else ->
                VkTrackMultiSelectionHandler.CacheOption.REMOVE
        }
        return handler.buildActions(cacheOption)
    }

    private fun onAction(action: MultiSelectionAction) {
        // allTrackList is called again on each action, so tracks loaded after construction can
        // still match.
        handler.dispatchSelection(action, controller.selectedItems, allTrackList())
    }

}
