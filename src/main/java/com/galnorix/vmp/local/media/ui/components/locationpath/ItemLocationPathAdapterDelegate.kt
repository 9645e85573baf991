/*
 * Lets a shared list adapter show ItemLocationPathUi rows. isForItem claims an item by its type,
 * and onCreateViewHolder inflates the row binding and wraps it in a ViewHolder. bind passes the
 * item to that holder, which hands the view setup to ItemLocationPathBinder. Clicks reach the
 * caller's onClick through onItemClick.
 */
package com.galnorix.vmp.local.media.ui.components.locationpath

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galnorix.vmp.common.ui.recycler.delegates.BaseListItemDelegate
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.galnorix.vmp.common.ui.recycler.view_holders.ClickableViewHolder
import com.galnorix.vmp.local.media.databinding.ItemLocationPathBinding

internal class ItemLocationPathAdapterDelegate(
    private val onClick: (item: ItemLocationPathUi) -> Unit,
) : BaseListItemDelegate<ItemLocationPathUi, ItemLocationPathAdapterDelegate.ViewHolder>() {

    override fun isForItem(item: BaseListItem): Boolean {
        return item is ItemLocationPathUi
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        // attachToParent is false because the RecyclerView attaches the row view itself.
        val binding = ItemLocationPathBinding.inflate(
            LayoutInflater.from(parent.context), parent, false,
        )
        return ViewHolder(binding, onClick = onClick)
    }

    /**
     * Payloads are ignored, so every bind, including a partial update, redraws the whole row.
     */
    override fun bind(
        item: ItemLocationPathUi,
        viewHolder: ViewHolder,
        payloads: List<Any>,
    ) {
        viewHolder.bind(item = item)
    }

    class ViewHolder(
        binding: ItemLocationPathBinding,
        private val onClick: (item: ItemLocationPathUi) -> Unit,
    ) : ClickableViewHolder<ItemLocationPathUi>(binding.root) {
        /**
         * One binder per holder, created once and reused for every item this holder shows.
         */
        private val binder = ItemLocationPathBinder(binding = binding)

        override fun bind(item: ItemLocationPathUi) {
            super.bind(item)
            binder.bind(item = item)
        }

        override fun onItemClick(v: View, item: ItemLocationPathUi) {
            onClick(item)
        }
    }
}
