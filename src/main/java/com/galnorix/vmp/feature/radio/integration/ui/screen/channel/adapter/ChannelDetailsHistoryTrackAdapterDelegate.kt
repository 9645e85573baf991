/*
 * Renders channel history tracks in a RecyclerView. The delegate claims ItemRadioTrackUi items and
 * inflates one row per holder. Its ViewHolder fills the title, artist, time and image, and passes
 * clicks to the onClick lambda given at construction.
 */
package com.galnorix.vmp.feature.radio.integration.ui.screen.channel.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galnorix.vmp.common.ui.recycler.delegates.BaseListItemDelegate
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.galnorix.vmp.common.ui.recycler.view_holders.ClickableViewHolder
import com.galnorix.vmp.common.ui.utils.loadUrlWithPlaceholder
import com.galnorix.vmp.common.ui.utils.setTextOrHide
import com.galnorix.vmp.feature.radio.integration.ui.databinding.ItemRadioChannelHistoryTrackBinding
import com.galnorix.vmp.feature.radio.integration.ui.screen.model.ItemRadioTrackUi

class ChannelDetailsHistoryTrackAdapterDelegate(
    private val onClick: (ItemRadioTrackUi) -> Unit,
) : BaseListItemDelegate<ItemRadioTrackUi, ChannelDetailsHistoryTrackAdapterDelegate.ViewHolder>() {

    /**
     * Only ItemRadioTrackUi items are handled here; any other BaseListItem returns false.
     */
    override fun isForItem(item: BaseListItem): Boolean {
        return item is ItemRadioTrackUi
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup): ViewHolder {
        // The row is inflated with attachToRoot false because RecyclerView attaches item views
        // itself. Every holder shares the delegate's onClick.
        return ViewHolder(
            binding = ItemRadioChannelHistoryTrackBinding.inflate(
                LayoutInflater.from(viewGroup.context), viewGroup, false
            ),
            onClick = onClick
        )
    }

    override fun bind(
        item: ItemRadioTrackUi, viewHolder: ViewHolder, payload: List<Any>
    ) {
        // The payload list is ignored, so every bind, partial or full, rewrites all fields.
        viewHolder.bind(item)
    }

    class ViewHolder(
        private val binding: ItemRadioChannelHistoryTrackBinding,
        private val onClick: (ItemRadioTrackUi) -> Unit,
    ) : ClickableViewHolder<ItemRadioTrackUi>(binding.root) {

        override fun bind(item: ItemRadioTrackUi) {
            // The item is stored on the base holder before the views are filled.
            super.currentItem = item

            binding.primaryText.text = item.title
            binding.secondaryText.text = item.artist
            binding.tertiaryText.setTextOrHide(item.time)
            binding.image.loadUrlWithPlaceholder(item.imageUrl)
        }

        override fun onItemClick(view: View, item: ItemRadioTrackUi) {
            onClick(item)
        }
    }
}
