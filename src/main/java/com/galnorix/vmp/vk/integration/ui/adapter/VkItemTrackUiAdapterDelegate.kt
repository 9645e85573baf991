/*
 * Plugs VkItemTrackUi rows into the shared ItemTrackAdapterDelegate, handing it the click listener
 * and an optional move handler. isForItem claims a list item only when its runtime type is
 * VkItemTrackUi, and leaves every other item to other delegates.
 */
package com.galnorix.vmp.vk.integration.ui.adapter

import com.galnorix.vmp.common.ui.recycler.delegates.ItemTrackAdapterDelegate
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.galnorix.vmp.common.ui.recycler.view_holders.ItemTrackViewHolder
import com.galnorix.vmp.vk.integration.ui.model.VkItemTrackUi

class VkItemTrackUiAdapterDelegate(
    clickListener: ItemTrackViewHolder.ClickListener,
    moveItemHandler: ItemTrackViewHolder.MoveItemHandler? = null,
): ItemTrackAdapterDelegate<VkItemTrackUi>(clickListener, moveItemHandler) {
    override fun isForItem(item: BaseListItem): Boolean {
        return item is VkItemTrackUi
    }
}
