/*
 * Renders one snippet track row in a recycler list and passes its play and add taps to a listener.
 * The delegate claims only ItemSnippetBlockTrackUi items, inflates the row layout and forwards
 * each bind to the ViewHolder. The ViewHolder keeps the last bound item, so every tap reports the
 * item currently shown in that row, even after the row is recycled.
 */
package com.galnorix.vmp.vk.snippets.ui.screen.adapter.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galnorix.vmp.common.ui.recycler.delegates.BaseListItemDelegate
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.galnorix.vmp.common.ui.recycler.items.PlayedItem
import com.galnorix.vmp.common.ui.utils.loadUrlWithPlaceholder
import com.galnorix.vmp.common.ui.utils.setTextResource
import com.galnorix.vmp.vk.snippets.ui.R
import com.galnorix.vmp.vk.snippets.ui.databinding.ItemSnippetTrackBinding
import com.galnorix.vmp.vk.snippets.ui.screen.model.ItemSnippetBlockTrackUi

internal class ItemSnippetBlockTrackAdapterDelegate(
    private val clickListener: ItemSnippetTrackClickListener,
) : BaseListItemDelegate<ItemSnippetBlockTrackUi, ItemSnippetBlockTrackAdapterDelegate.ViewHolder>() {

    /**
     * Payloads are ignored, so every update, partial or not, runs a full rebind.
     */
    override fun bind(
        item: ItemSnippetBlockTrackUi,
        viewHolder: ViewHolder,
        payload: List<Any>,
    ) = viewHolder.bind(item)

    override fun onCreateViewHolder(viewGroup: ViewGroup): ViewHolder =
        ItemSnippetTrackBinding
            .inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
            .let { ViewHolder(it, clickListener) }

    override fun isForItem(item: com.galnorix.vmp.common.ui.recycler.items.BaseListItem): Boolean =
        item is ItemSnippetBlockTrackUi

    internal class ViewHolder(
        private val binding: ItemSnippetTrackBinding,
        private val clickListener: ItemSnippetTrackClickListener,
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Set only in bind; a tap arriving before the first bind would throw
         * UninitializedPropertyAccessException.
         */
        private lateinit var currentItem: ItemSnippetBlockTrackUi

        /**
         * Listeners are attached once per holder and read currentItem at tap time, so rebinding
         * needs no new listeners.
         */
        init {
            binding.playButton.setOnClickListener { onPlayClicked(it) }
            binding.cover.setOnClickListener { onAddClicked(it) }
        }

        fun bind(item: ItemSnippetBlockTrackUi) {
            currentItem = item
            binding.titleText.setTextResource(item.title)
            binding.artistText.setTextResource(item.ownerName)

            // The view named image shows the track artwork, while the view named cover holds the
            // add/added icon below.
            binding.image.loadUrlWithPlaceholder(item.cover)

            updateAddIcon(item.isAdded)

            // Pause icon while the track is playing, play icon otherwise
            val iconRes = if (item.state == PlayedItem.State.PLAY) R.drawable.ic_pause else R.drawable.ic_play
            binding.playButton.setIconResource(iconRes)
        }

        /**
         * Shows the added icon when isAdded is true and the add icon otherwise; bind calls it with
         * item.isAdded.
         */
        fun updateAddIcon(isAdded: Boolean) {
            if (isAdded) binding.cover.setImageResource(R.drawable.ic_added)
            else binding.cover.setImageResource(R.drawable.ic_add)
        }

        private fun onPlayClicked(view: View) {
            clickListener.onPlayClick(currentItem)
        }

        private fun onAddClicked(view: View) {
            clickListener.onAddClick(currentItem)
        }
    }
}
