/*
 * Shows `ItemPersonUi` rows in a RecyclerView using the vertical person layout. It inflates one
 * `ItemPersonViewHolder` per row and gives each holder the shared click listener. On every bind it
 * passes in the item.
 */
package com.galnorix.vmp.common.ui.recycler.delegates.person

import android.view.LayoutInflater
import android.view.ViewGroup
import com.galnorix.vmp.common.ui.databinding.ItemPersonVerticalBinding
import com.galnorix.vmp.common.ui.recycler.delegates.BaseListItemDelegate
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.galnorix.vmp.common.ui.recycler.items.ItemPersonUi
import com.galnorix.vmp.common.ui.recycler.view_holders.person.ItemPersonViewHolder

class ItemPersonAdapterDelegate(
    private val clickListener: ItemPersonViewHolder.ClickListener
) : BaseListItemDelegate<ItemPersonUi, ItemPersonViewHolder>() {

    override fun isForItem(item: BaseListItem): Boolean = item is ItemPersonUi

    override fun onCreateViewHolder(viewGroup: ViewGroup): ItemPersonViewHolder {
        // Uses `false` for attach-to-root because the RecyclerView attaches the item view itself.
        val binding = ItemPersonVerticalBinding.inflate(
            LayoutInflater.from(viewGroup.context),
            viewGroup,
            false
        )
        return ItemPersonViewHolder(binding, clickListener)
    }

    /**
     * Ignores the payload, so even a partial change rebinds the whole item through
     * `viewHolder.bind`.
     */
    override fun bind(item: ItemPersonUi, viewHolder: ItemPersonViewHolder, payload: List<Any>) {
        viewHolder.bind(item)
    }
}
