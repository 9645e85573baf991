/*
 * Diff callback for ItemCommonTrackListBlockUi rows, registered with GenericItemDiffCallback
 * through itemClass; identity is itemId and content is hasSameContent.
 */
package com.galnorix.vmp.common.ui.recycler.diffcallback

import com.galnorix.vmp.common.ui.recycler.items.block.ItemCommonTrackListBlockUi

object TrackBlockItemDiffCallback : GenericItemCallbackEntity<ItemCommonTrackListBlockUi>() {

    override val itemClass: Class<*>?
        get() = ItemCommonTrackListBlockUi::class.java

    override fun areItemsTheSame(
        oldItem: ItemCommonTrackListBlockUi,
        newItem: ItemCommonTrackListBlockUi
    ): Boolean {
        return oldItem.itemId == newItem.itemId
    }

    override fun areContentsTheSame(
        oldItem: ItemCommonTrackListBlockUi,
        newItem: ItemCommonTrackListBlockUi
    ): Boolean {
        return oldItem.hasSameContent(newItem)
    }

    override fun getChangePayload(
        oldItem: ItemCommonTrackListBlockUi,
        newItem: ItemCommonTrackListBlockUi
    ): Any? {
        // The payload true marks a content change. DiffUtil asks for a payload only after
        // areContentsTheSame has returned false, so this normally yields true; otherwise it gives
        // the base null.
        return if (oldItem.hasSameContent(newItem)) super.getChangePayload(oldItem, newItem)
        else true
    }

}
