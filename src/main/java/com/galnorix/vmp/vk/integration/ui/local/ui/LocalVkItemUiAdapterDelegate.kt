/*
 * Row delegate for the local media list that handles VkItemTrackUi rows, passing the click and
 * move handlers unchanged to the shared track delegate.
 */
package com.galnorix.vmp.vk.integration.ui.local.ui

import com.galnorix.vmp.common.ui.recycler.delegates.ItemTrackAdapterDelegate
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.galnorix.vmp.common.ui.recycler.view_holders.ItemTrackViewHolder
import com.galnorix.vmp.vk.integration.ui.model.VkItemTrackUi

internal class LocalVkItemUiAdapterDelegate(
    clickListener: ItemTrackViewHolder.ClickListener,
    moveItemHandler: ItemTrackViewHolder.MoveItemHandler
) : ItemTrackAdapterDelegate<VkItemTrackUi>(clickListener, moveItemHandler) {
    /**
     * Picks this delegate only when the item's runtime type is VkItemTrackUi.
     */
    override fun isForItem(item: BaseListItem) =
        item is VkItemTrackUi
}
