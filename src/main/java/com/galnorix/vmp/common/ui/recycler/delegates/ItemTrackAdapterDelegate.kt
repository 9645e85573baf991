/*
 * Base delegate for track rows, generic over the ItemTrackUi subtype, with subclasses still
 * supplying isForItem. onCreateViewHolder builds an ItemTrackViewHolder from the click listener
 * and the optional move handler. bind first offers the payload to a PlayedListItemDelegateImpl and
 * rebinds the whole row only when that call returns false.
 */
package com.galnorix.vmp.common.ui.recycler.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import com.galnorix.vmp.common.ui.databinding.ItemTrackBinding
import com.galnorix.vmp.common.ui.recycler.items.ItemTrackUi
import com.galnorix.vmp.common.ui.recycler.items.PlayedItem
import com.galnorix.vmp.common.ui.recycler.view_holders.ItemTrackViewHolder
import com.galnorix.vmp.common.ui.recycler.view_holders.PlayedItemViewHolder

abstract class ItemTrackAdapterDelegate<T: ItemTrackUi>(
    private val clickListener: ItemTrackViewHolder.ClickListener,
    private val moveItemHandler: ItemTrackViewHolder.MoveItemHandler? = null
) : BaseListItemDelegate<T, ItemTrackViewHolder>(), PlayedListItemDelegate {

    private val playedListItemDelegate = PlayedListItemDelegateImpl()

    override fun tryUpdatePlayedState(item: PlayedItem, viewHolder: PlayedItemViewHolder, payload: List<Any>): Boolean {
        return playedListItemDelegate.tryUpdatePlayedState(item, viewHolder, payload)
    }

    override fun bind(item: T, viewHolder: ItemTrackViewHolder, payload: List<Any>) {
        // A payload whose first element is a PlayedItem.State updates only the played state. An
        // empty payload, or one starting with anything else, falls through to bindItem.
        if (tryUpdatePlayedState(item, viewHolder, payload)) return
        viewHolder.bindItem(item)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup): ItemTrackViewHolder {
        val binding = ItemTrackBinding.inflate(
            LayoutInflater.from(viewGroup.context),
            viewGroup, false
        )
        return ItemTrackViewHolder(binding, clickListener, moveItemHandler)
    }
}
