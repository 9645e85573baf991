/*
 * Renders one generated playlist card in a recycler list and reports taps through ClickListener.
 * The delegate claims only ItemGeneratedPlaylistUi items, inflates one binding per holder and
 * hands each bind to the holder, which sets the title, subtitle and image. A tap on the whole card
 * goes to onPlaylistClick, while the separate button goes to onPlayClick, each with the item bound
 * at that moment.
 */
package com.galnorix.vmp.vk.catalog.section.ui.screen.adapter.delegates.generated

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galnorix.vmp.common.ui.recycler.delegates.BaseListItemDelegate
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.galnorix.vmp.common.ui.recycler.view_holders.ClickableViewHolder
import com.galnorix.vmp.common.ui.utils.loadUrl
import com.galnorix.vmp.common.ui.utils.setOnClickAction
import com.galnorix.vmp.common.ui.utils.setTextResource
import com.galnorix.vmp.vk.catalog.section.ui.databinding.ItemGeneratedPlaylistBinding
import com.galnorix.vmp.vk.catalog.section.ui.screen.adapter.model.ItemGeneratedPlaylistUi

class GeneratedPlaylistAdapterDelegate(
    private val clickListener: ClickListener
) : BaseListItemDelegate<ItemGeneratedPlaylistUi, GeneratedPlaylistAdapterDelegate.ViewHolder>() {

    override fun isForItem(item: BaseListItem): Boolean {
        return item is ItemGeneratedPlaylistUi
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup): ViewHolder {
        val binding = ItemGeneratedPlaylistBinding.inflate(
            LayoutInflater.from(viewGroup.context),
            viewGroup,
            false
        )

        return ViewHolder(binding, clickListener)
    }

    /**
     * Payloads are ignored, so every bind, partial or full, redoes both texts and the image.
     */
    override fun bind(item: ItemGeneratedPlaylistUi, viewHolder: ViewHolder, payload: List<Any>) {
        viewHolder.bindPlaylist(item)
    }

    class ViewHolder(
        private val binding: ItemGeneratedPlaylistBinding,
        private val clickListener: ClickListener
    ): ClickableViewHolder<ItemGeneratedPlaylistUi>(binding.root) {

        /**
         * The button handler is set once per holder and reads currentItem when tapped, so after
         * the holder is recycled it reports the item bound at tap time, not the one present at
         * creation.
         */
        init {
            binding.button.setOnClickAction {
                clickListener.onPlayClick(currentItem)
            }
        }

        fun bindPlaylist(item: ItemGeneratedPlaylistUi) {
            super.bind(item)
            binding.primaryText.setTextResource(item.title)
            binding.secondaryText.setTextResource(item.subTitle)
            binding.imageView.loadUrl(item.image)
        }

        /**
         * Whole-card taps go only to onPlaylistClick, never onPlayClick, so the play button and
         * the card body stay distinct actions.
         */
        override fun onItemClick(view: View, item: ItemGeneratedPlaylistUi) {
            clickListener.onPlaylistClick(item)
        }
    }

    interface ClickListener {
        fun onPlaylistClick(generatedPlaylistUi: ItemGeneratedPlaylistUi)
        fun onPlayClick(generatedPlaylistUi: ItemGeneratedPlaylistUi)
    }
}
