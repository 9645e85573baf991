/*
 * Supplies the item-identity, content-equality and change-payload checks used to diff search list
 * items. Each check is passed straight to DefaultListItemDiffCallback.
 */
package com.galnorix.vmp.feature.search.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import com.galnorix.vmp.common.ui.recycler.diffcallback.DefaultListItemDiffCallback
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem

object SearchListDiffUtils : DiffUtil.ItemCallback<BaseListItem>() {
    override fun areItemsTheSame(oldItem: BaseListItem, newItem: BaseListItem) =
        DefaultListItemDiffCallback.areItemsTheSame(oldItem, newItem)

    override fun areContentsTheSame(oldItem: BaseListItem, newItem: BaseListItem) =
        DefaultListItemDiffCallback.areContentsTheSame(oldItem, newItem)

    override fun getChangePayload(oldItem: BaseListItem, newItem: BaseListItem) =
        DefaultListItemDiffCallback.getChangePayload(oldItem, newItem)
}
