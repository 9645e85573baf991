/*
 * Returns true when the payload was handled as a played-state update, and false so the caller does
 * a full bind.
 */
package com.galnorix.vmp.common.ui.recycler.delegates

import com.galnorix.vmp.common.ui.recycler.items.PlayedItem
import com.galnorix.vmp.common.ui.recycler.view_holders.PlayedItemViewHolder

/**
 * Type for delegates that handle played-state payloads.
 */
interface PlayedListItemDelegate {
    fun tryUpdatePlayedState(item: PlayedItem, viewHolder: PlayedItemViewHolder, payload: List<Any>): Boolean
}
