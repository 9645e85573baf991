/*
 * Compares card list items by delegating identity and content checks to
 * DefaultListItemDiffCallback, and marks every changed item with a non-null payload.
 */
package com.galnorix.vmp.common.ui.components.view.contentlistcard.adapter

import androidx.recyclerview.widget.DiffUtil
import com.galnorix.vmp.common.ui.recycler.diffcallback.DefaultListItemDiffCallback
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem

internal object ItemContentListCardDiffCallback : DiffUtil.ItemCallback<BaseListItem>() {

    override fun areItemsTheSame(oldItem: BaseListItem, newItem: BaseListItem): Boolean {
        return DefaultListItemDiffCallback.areItemsTheSame(oldItem, newItem)
    }

    override fun areContentsTheSame(oldItem: BaseListItem, newItem: BaseListItem): Boolean {
        return DefaultListItemDiffCallback.areContentsTheSame(oldItem, newItem)
    }

    /**
     * Because the payload is non-null, a changed card is bound again with a payload instead of
     * without one.
     */
    override fun getChangePayload(oldItem: BaseListItem, newItem: BaseListItem): Any = true
}
