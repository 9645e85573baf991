/*
 * Implemented by row holders that can update their play, pause or stop indicator separately from a
 * full bind.
 */
package com.galnorix.vmp.common.ui.recycler.view_holders

import com.galnorix.vmp.common.ui.recycler.items.PlayedItem

interface PlayedItemViewHolder {
    fun setPlayedState(state: PlayedItem.State)
}
