/*
 * Shows radio channels as rows in a delegate-based recycler list and passes taps to a listener.
 * The delegate claims RadioChannelItemUi items and inflates one ViewHolder per row. bind hands
 * each item to bindChannel, which stores it as currentItem and fills the title, colour and image.
 * Row taps go through onItemClick, while the play button reads currentItem at the moment it is
 * tapped.
 */
package com.galnorix.vmp.feature.radio.integration.ui.screen.station.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galnorix.vmp.common.ui.R
import com.galnorix.vmp.common.ui.recycler.delegates.BaseListItemDelegate
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.galnorix.vmp.common.ui.recycler.view_holders.ClickableViewHolder
import com.galnorix.vmp.common.ui.utils.loadUrlWithFallback
import com.galnorix.vmp.common.ui.utils.setOnClickAction
import com.galnorix.vmp.feature.radio.integration.ui.databinding.ItemRadioChannelBinding
import com.galnorix.vmp.feature.radio.integration.ui.screen.station.model.RadioChannelItemUi

internal class RadioChannelAdapterDelegate(
    private val clickListener: ClickListener
) : BaseListItemDelegate<RadioChannelItemUi, RadioChannelAdapterDelegate.ViewHolder>() {

    override fun isForItem(item: BaseListItem): Boolean = item is RadioChannelItemUi

    override fun onCreateViewHolder(viewGroup: ViewGroup): ViewHolder {
        val binding = ItemRadioChannelBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return ViewHolder(binding, clickListener)
    }

    /**
     * The payload is ignored, so every bind, including a partial-change bind, redraws the whole
     * row.
     */
    override fun bind(item: RadioChannelItemUi, viewHolder: ViewHolder, payload: List<Any>) {
        viewHolder.bindChannel(item)
    }

    internal class ViewHolder(
        val binding: ItemRadioChannelBinding,
        private val clickListener: ClickListener
    ) : ClickableViewHolder<RadioChannelItemUi>(binding.root) {

        init {
            // Bound once per holder and reads currentItem at click time, so it reports whichever
            // item was bound last. It assumes bindChannel ran before any click.
            binding.button.setOnClickAction { clickListener.onPlayClick(currentItem) }
        }

        fun bindChannel(item: RadioChannelItemUi) {
            // This is assigned before the views are filled because the play-button handler set in
            // init reads this field.
            currentItem = item

            binding.label.text = item.title
            // The colour is set on every bind, so a recycled holder never keeps the previous
            // item's background.
            binding.image.setBackgroundColor(item.color)
            binding.image.loadUrlWithFallback(item.image, R.drawable.slush_mix_nonwave_canvas)
        }

        override fun onItemClick(view: View, item: RadioChannelItemUi) {
            clickListener.onItemClick(item)
        }

    }

    interface ClickListener {
        fun onItemClick(channel: RadioChannelItemUi)
        fun onPlayClick(channel: RadioChannelItemUi)
    }

}
