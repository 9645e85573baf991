/*
 * Shows `ItemPlaylistUi.Vertical` items in one of two layouts, picked by the `ItemOrientation`
 * passed to the constructor. `createWrapper` inflates the horizontal or vertical binding and wraps
 * it in the matching `ItemPlaylistBindingWrapper` subtype. Every holder therefore gets the same
 * wrapper type for the life of the delegate. The holder, built with the shared click listener,
 * takes the full item on each bind.
 */
package com.galnorix.vmp.common.ui.recycler.delegates.playlist

import android.view.LayoutInflater
import android.view.ViewGroup
import com.galnorix.vmp.common.ui.databinding.ItemPlaylistHorizontalBinding
import com.galnorix.vmp.common.ui.databinding.ItemPlaylistVecticalBinding
import com.galnorix.vmp.common.ui.recycler.delegates.BaseListItemDelegate
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.galnorix.vmp.common.ui.recycler.items.ItemPlaylistUi
import com.galnorix.vmp.common.ui.recycler.view_holders.playlist.ItemPlaylistBindingWrapper
import com.galnorix.vmp.common.ui.recycler.view_holders.playlist.ItemPlaylistVerticalViewHolder

class ItemPlaylistVerticalAdapterDelegate(
    private val orientation: ItemOrientation,
    private val clickListener: ItemPlaylistVerticalViewHolder.ClickListener
) : BaseListItemDelegate<ItemPlaylistUi.Vertical, ItemPlaylistVerticalViewHolder>() {

    /**
     * Matches only the `Vertical` item type, whichever `orientation` was chosen. The orientation
     * changes the layout, not which items are claimed.
     */
    override fun isForItem(item: BaseListItem): Boolean = item is ItemPlaylistUi.Vertical

    override fun onCreateViewHolder(viewGroup: ViewGroup): ItemPlaylistVerticalViewHolder {
        val wrapper = createWrapper(viewGroup)
        return ItemPlaylistVerticalViewHolder(wrapper, clickListener)
    }

    override fun bind(
        item: ItemPlaylistUi.Vertical,
        viewHolder: ItemPlaylistVerticalViewHolder,
        payload: List<Any>
    ) {
        // Drops the payload, so every update rebinds the whole playlist item.
        viewHolder.bind(item)
    }

    /**
     * The `when` covers both enum values with no `else`, so a new `ItemOrientation` value will not
     * compile until it gets its own branch. For example, `HORIZONTAL` inflates
     * `ItemPlaylistHorizontalBinding` inside `ItemPlaylistBindingWrapper.Horizontal`.
     */
    fun createWrapper(parent: ViewGroup): ItemPlaylistBindingWrapper {
        val inflater = LayoutInflater.from(parent.context)
        return when (orientation) {
            ItemOrientation.HORIZONTAL -> {
                ItemPlaylistBindingWrapper.Horizontal(
                    ItemPlaylistHorizontalBinding.inflate(inflater, parent, false)
                )
            }
            ItemOrientation.VERTICAL -> {
                ItemPlaylistBindingWrapper.Vertical(
                    ItemPlaylistVecticalBinding.inflate(inflater, parent, false)
                )
            }
        }
    }

    /**
     * Chosen once per delegate, so one adapter cannot mix the two layouts through this delegate.
     */
    enum class ItemOrientation {
        VERTICAL,
        HORIZONTAL
    }
}
