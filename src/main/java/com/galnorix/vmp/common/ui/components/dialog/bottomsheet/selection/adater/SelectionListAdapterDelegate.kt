/*
 * Feeds lists of BaseListItem to a RecyclerView: AsyncListDiffer compares each new list against
 * the old one using ItemCallback, then the delegate registered at construction creates and binds
 * the rows. The click callback passed to the constructor reaches every row through that delegate.
 */
package com.galnorix.vmp.common.ui.components.dialog.bottomsheet.selection.adater

import androidx.recyclerview.widget.DiffUtil
import com.galnorix.vmp.common.ui.components.dialog.bottomsheet.selection.adater.delegate.ItemSelectionElementAdapterDelegate
import com.galnorix.vmp.common.ui.components.dialog.bottomsheet.selection.adater.model.ItemSelectionElementUi
import com.galnorix.vmp.common.ui.recycler.diffcallback.DefaultListItemDiffCallback
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter

internal class SelectionListAdapterDelegate(onItemClick: (ItemSelectionElementUi) -> Unit) : AsyncListDifferDelegationAdapter<BaseListItem>(
    ItemCallback
){
    init {
        // Selection elements are the only registered row type, so any other BaseListItem subtype
        // in the list has no matching delegate.
        delegatesManager.addDelegate(ItemSelectionElementAdapterDelegate(onItemClick))
    }

    object ItemCallback : DiffUtil.ItemCallback<BaseListItem>() {

        override fun areItemsTheSame(oldItem: BaseListItem, newItem: BaseListItem): Boolean {
            return DefaultListItemDiffCallback.areItemsTheSame(oldItem, newItem)
        }

        override fun areContentsTheSame(oldItem: BaseListItem, newItem: BaseListItem): Boolean {
            return DefaultListItemDiffCallback.areContentsTheSame(oldItem, newItem)
        }

        override fun getChangePayload(oldItem: BaseListItem, newItem: BaseListItem): Any? {
            // A non-null payload lets RecyclerView rebind a changed row in its existing holder
            // instead of cross-fading in a new one; the delegate's bind ignores the payload and
            // redraws the whole row.
            return true
        }
    }
}
