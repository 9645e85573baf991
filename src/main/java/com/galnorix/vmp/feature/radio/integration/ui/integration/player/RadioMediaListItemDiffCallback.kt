/*
 * Compares radio player rows for list diffing, passing item identity and content checks to the
 * shared default callback.
 */
package com.galnorix.vmp.feature.radio.integration.ui.integration.player

import com.galnorix.vmp.common.ui.recycler.diffcallback.DefaultListItemDiffCallback
import com.galnorix.vmp.common.ui.recycler.diffcallback.GenericItemCallbackEntity
import com.galnorix.vmp.feature.radio.integration.ui.integration.player.model.RadioChannelPlayerItemUI

object RadioMediaListItemDiffCallback :
    GenericItemCallbackEntity<RadioChannelPlayerItemUI>()  {

    override val itemClass: Class<RadioChannelPlayerItemUI>
        get() = RadioChannelPlayerItemUI::class.java


    override fun areContentsTheSame(oldItem: RadioChannelPlayerItemUI, newItem: RadioChannelPlayerItemUI): Boolean {
        return DefaultListItemDiffCallback.areContentsTheSame(oldItem, newItem)
    }

    override fun areItemsTheSame(oldItem: RadioChannelPlayerItemUI, newItem: RadioChannelPlayerItemUI): Boolean {
        return DefaultListItemDiffCallback.areItemsTheSame(oldItem, newItem)
    }

    /**
     * When hasSameFields holds for the two items, the new item's play state becomes the change
     * payload, so bind can try a played-state-only update. Otherwise null is returned, which gives
     * bind no payload to act on, and the row is rebound in full.
     */
    override fun getChangePayload(oldItem: RadioChannelPlayerItemUI, newItem: RadioChannelPlayerItemUI): Any? {
        if (oldItem.hasSameFields(newItem)) return newItem.state
        return null
    }
}
