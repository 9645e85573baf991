/*
 * Draws search hint rows in a delegate-based list. isForItem claims ItemSearchHint items,
 * onCreateViewHolder inflates the row and hands the delegate's click listener to a new ViewHolder,
 * and bind passes each item to bindItem. bindItem records the item as currentItem and fills the
 * label and icon, and onItemClick sends a clicked item to the listener. The listener therefore has
 * to be set before the list creates any row.
 */
package com.galnorix.vmp.feature.search.ui.adapter.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galnorix.vmp.common.ui.databinding.CommonItemSearchHintBinding
import com.galnorix.vmp.common.ui.recycler.delegates.BaseListItemDelegate
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.galnorix.vmp.common.ui.recycler.view_holders.ClickableViewHolder
import com.galnorix.vmp.feature.search.ui.R
import com.galnorix.vmp.feature.search.ui.model.ItemSearchHint

class ItemHintAdapterDelegate() : BaseListItemDelegate<ItemSearchHint, ItemHintAdapterDelegate.ViewHolder>() {
    /**
     * onCreateViewHolder reads this, so it must be assigned before the first row is created, or
     * the unset lateinit throws UninitializedPropertyAccessException. Each holder keeps the
     * listener it got at creation, so assigning a new one later does not reach rows that already
     * exist.
     */
    lateinit var itemClickListener: (ItemSearchHint) -> Unit

    override fun isForItem(item: BaseListItem): Boolean {
        return item is ItemSearchHint
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup): ViewHolder {
        // The parent supplies layout params only, and attachToParent stays false because the list
        // attaches the returned row itself.
        val binding = CommonItemSearchHintBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return ViewHolder(binding, itemClickListener)
    }

    /**
     * The payload list is not read, so every bind, partial or full, resets both the text and the
     * icon.
     */
    override fun bind(item: ItemSearchHint, viewHolder: ViewHolder, payload: List<Any>) {
        viewHolder.bindItem(item)
    }

    class ViewHolder(
        val view: CommonItemSearchHintBinding,
        val clickListener: (ItemSearchHint) -> Unit
    ) : ClickableViewHolder<ItemSearchHint>(view.root) {

        override fun onItemClick(view: View, item: ItemSearchHint) {
            clickListener(item)
        }

        fun bindItem(item: ItemSearchHint) {
            currentItem = item
            view.label.text = item.text
            view.trailingIcon.setImageResource(getIconRes(item.type))
        }

        /**
         * The when has no else branch, so adding a Type constant stops compiling until it gets an
         * icon.
         */
        fun getIconRes(type: ItemSearchHint.Type) : Int {
            return when(type) {
                ItemSearchHint.Type.HISTORY -> R.drawable.ic_history
                ItemSearchHint.Type.SUGGESTION -> R.drawable.ic_suggestion
            }
        }
    }
}
