/*
 * Treats a payload as a played-state update only when its first element is a PlayedItem.State. The
 * state applied comes from the item, not from the payload.
 */
package com.galnorix.vmp.common.ui.recycler.delegates

import com.galnorix.vmp.common.ui.recycler.items.PlayedItem
import com.galnorix.vmp.common.ui.recycler.view_holders.PlayedItemViewHolder

internal class PlayedListItemDelegateImpl : PlayedListItemDelegate {
    override fun tryUpdatePlayedState(item: PlayedItem, viewHolder: PlayedItemViewHolder, payload: List<Any>): Boolean {
        return if (payload.isNotEmpty() && payload[0] is PlayedItem.State) {
            viewHolder.setPlayedState(item.state)
            true
        } else {
            false
        }
    }
}
