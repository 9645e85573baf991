/*
 * Connects cached VK tracks to the generic local media list. It decides which items are
 * VkTrackLocal, maps them to list rows, and supplies the row delegate and diff callback. It also
 * routes selection actions and per-track menu actions. Items are checked with matches and then
 * cast to VkTrackLocal in toItemTrackUi and handleLocalMenuItem. Multi-selection offers the
 * add-to-playlist action and passes the chosen action to a handler instance that the adapter
 * holds. The per-track menu opens the shared track dialog and sends only a REORDER button back to
 * the caller.
 */
package com.galnorix.vmp.vk.integration.ui.local.ui

import com.galnorix.vmp.common.ui.components.contentdialog.model.ContentDialogAction
import com.galnorix.vmp.common.ui.components.selection.MultiSelectionAction
import com.galnorix.vmp.common.ui.recycler.delegates.ItemTrackAdapterDelegate
import com.galnorix.vmp.common.ui.recycler.diffcallback.GenericItemCallbackEntity
import com.galnorix.vmp.common.ui.recycler.items.ItemTrackUi
import com.galnorix.vmp.common.ui.recycler.view_holders.ItemTrackViewHolder
import com.galnorix.vmp.local.media.data.model.entity.LocalMediaItem
import com.galnorix.vmp.local.media.ui.api.LocalMediaItemUiAdapter
import com.galnorix.vmp.local.media.ui.api.LocalMediaItemUiAdapter.LocalMenuItem
import com.galnorix.vmp.vk.integration.model.track.VkTrackLocal
import com.galnorix.vmp.vk.integration.ui.adapter.VkItemTrackUiDiffCallback
import com.galnorix.vmp.vk.integration.ui.facade.VkTrackContentDialogFacade
import com.galnorix.vmp.vk.integration.ui.handler.VkTrackMoreClickHandler
import com.galnorix.vmp.vk.integration.ui.handler.selection.VkTrackMultiSelectionHandler
import com.galnorix.vmp.vk.integration.ui.local.mapper.LocalVkTrackToUiMapper
import com.galnorix.vmp.vk.integration.ui.model.VkItemTrackUi

internal class VkLocalMediaItemUiAdapter : LocalMediaItemUiAdapter<VkTrackLocal> {

    /**
     * One handler per adapter, used only by applySelectionAction; createSelectionAction calls the
     * class-level getAddToPlaylistAction instead.
     */
    private val multiSelectionHandler = VkTrackMultiSelectionHandler()

    override fun createDelegate(
        clickListener: ItemTrackViewHolder.ClickListener,
        moveHandler: ItemTrackViewHolder.MoveItemHandler
    ): ItemTrackAdapterDelegate<out VkItemTrackUi> {
        // The returned delegate takes every list item that is a VkItemTrackUi.
        return LocalVkItemUiAdapterDelegate(clickListener, moveHandler)
    }

    override fun toItemTrackUi(mediaItem: LocalMediaItem): ItemTrackUi {
        // matches tells whether an item is a VkTrackLocal; passing anything else here makes the
        // cast throw ClassCastException.
        return LocalVkTrackToUiMapper.map(mediaItem as VkTrackLocal)
    }

    /**
     * True only for VkTrackLocal instances, the type that toItemTrackUi and handleLocalMenuItem
     * cast to.
     */
    override fun matches(item: Any): Boolean {
        return item is VkTrackLocal
    }

    /**
     * Each read returns the same VkItemTrackUiDiffCallback object.
     */
    override val itemCallback: GenericItemCallbackEntity<*>
        get() = VkItemTrackUiDiffCallback

    /**
     * The selected items are ignored. The same action (add to playlist) is returned whatever is
     * selected.
     */
    override fun createSelectionAction(items: List<VkTrackLocal>): MultiSelectionAction {
        return VkTrackMultiSelectionHandler.getAddToPlaylistAction()
    }

    /**
     * Passes the action and items unchanged to the held handler.
     */
    override fun applySelectionAction(action: MultiSelectionAction, items: List<VkTrackLocal>) {
        multiSelectionHandler.performAction(action, items)
    }

    /**
     * The cast in the call below also smart-casts mediaItem to VkTrackLocal in the lambda, which
     * is why it can go to handleMenuAction; a non-VK item throws before any dialog opens.
     */
    override suspend fun handleLocalMenuItem(
        mediaItem: LocalMediaItem,
        onLocalMenuItemClicked: (LocalMenuItem) -> Unit
    ) {
        // The dialog opens as a cached track in the CACHE section. Each chosen action is passed to
        // handleMenuAction with the track.
        VkTrackMoreClickHandler.showTrackMoreDialog(
            track = mediaItem as VkTrackLocal,
            isOnCache = true,
            isFromCache = true,
            section = VkTrackContentDialogFacade.Section.CACHE
        ) { _, action ->
            handleMenuAction(onLocalMenuItemClicked, mediaItem, action)
        }
    }

    companion object{
        /**
         * The Boolean is returned from the dialog's action callback; true marks the action as
         * handled here.
         */
        private fun handleMenuAction(
            onLocalMenuItemClicked: (LocalMenuItem) -> Unit,
            mediaItem: VkTrackLocal,
            action: ContentDialogAction
        ): Boolean {
            return when {
                // Only a Button whose id is "REORDER" is handled, and it returns true. Every
                // other action returns false.
                action is ContentDialogAction.Button && action.id == "REORDER" -> {
                    onLocalMenuItemClicked.invoke(LocalMenuItem.REORDER)
                    // Runs after the REORDER callback, so the caller is told before the dialog
                    // state is reset; for example, a Button with any other id skips both calls and
                    // returns false.
                    VkTrackMoreClickHandler.resetDialogState()
                    true
                }
                else -> false
            }
        }
    }

}
