/*
 * Shows a single playlist card inside a vibe block's horizontal list. The delegate handles
 * ItemVibeBlockPlaylistUi items and gives each holder the shared ClickListener. The holder shows
 * the title and cover image and reports two kinds of tap: the play button goes to onPlayClick, and
 * a tap on the card, which arrives through the base class's onItemClick hook, goes to
 * onPlaylistClick.
 */
package com.galnorix.vmp.vk.catalog.section.ui.screen.adapter.delegates.vibe

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galnorix.vmp.common.ui.recycler.delegates.BaseListItemDelegate
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.galnorix.vmp.common.ui.recycler.view_holders.ClickableViewHolder
import com.galnorix.vmp.common.ui.utils.loadUrl
import com.galnorix.vmp.common.ui.utils.setOnClickAction
import com.galnorix.vmp.common.ui.utils.setTextResource
import com.galnorix.vmp.vk.catalog.section.ui.databinding.ItemVibeBlockPlaylistBinding
import com.galnorix.vmp.vk.catalog.section.ui.screen.adapter.model.ItemVibeBlockPlaylistUi

internal class VibePlaylistAdapterDelegate(
    private val clickListener: ClickListener
) : BaseListItemDelegate<ItemVibeBlockPlaylistUi, VibePlaylistAdapterDelegate.ViewHolder>() {

    override fun isForItem(item: BaseListItem): Boolean = item is ItemVibeBlockPlaylistUi

    override fun onCreateViewHolder(viewGroup: ViewGroup): ViewHolder {
        val binding = ItemVibeBlockPlaylistBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return ViewHolder(binding, clickListener)
    }

    /**
     * The payload is ignored, so every update rebinds both the text and the image.
     */
    override fun bind(item: ItemVibeBlockPlaylistUi, viewHolder: ViewHolder, payload: List<Any>) {
        viewHolder.bind(item)
    }


    interface ClickListener {
        fun onPlaylistClick(playlist: ItemVibeBlockPlaylistUi)
        fun onPlayClick(playlist: ItemVibeBlockPlaylistUi)
    }

    class ViewHolder(
        private val binding: ItemVibeBlockPlaylistBinding,
        private val clickListener: ClickListener
    ) : ClickableViewHolder<ItemVibeBlockPlaylistUi>(binding.root) {

        init {
            // The play action is set once, at creation, and reads currentItem when tapped, so it
            // reports the playlist the holder is bound to at that moment.
            binding.button.setOnClickAction {
                clickListener.onPlayClick(currentItem)
            }
        }

        override fun bind(item: ItemVibeBlockPlaylistUi) {
            super.bind(item)
            binding.textView.setTextResource(item.title)
            binding.imageView.loadUrl(item.image)
        }

        /**
         * The tapped item comes from the base class as an argument and is passed on unchanged.
         */
        override fun onItemClick(view: View, item: ItemVibeBlockPlaylistUi) {
            clickListener.onPlaylistClick(item)
        }
    }
}
