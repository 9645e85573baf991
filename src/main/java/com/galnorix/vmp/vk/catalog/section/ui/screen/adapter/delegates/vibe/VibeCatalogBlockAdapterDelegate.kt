/*
 * Shows a vibe catalog block: a title, a subtitle and a nested horizontal list of playlists. The
 * outer delegate creates a holder and at once calls setupRecyclerView on it, so the inner
 * RecyclerView gets its adapter, layout manager and decorations once per holder instead of once
 * per bind. On bind, the holder replaces the inner adapter's items with the block's playlists.
 * Playlist taps arrive through VibePlaylistAdapterDelegate.ClickListener, and the holder passes
 * them to the outer ClickListener together with the block it is currently showing.
 */
package com.galnorix.vmp.vk.catalog.section.ui.screen.adapter.delegates.vibe

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galnorix.vmp.common.ui.recycler.adapter.CommonAsyncDelegateAdapter
import com.galnorix.vmp.common.ui.recycler.decorator.AdaptiveHorizontalSizeItemDecorator
import com.galnorix.vmp.common.ui.recycler.decorator.SpaceItemDecorator
import com.galnorix.vmp.common.ui.recycler.delegates.BaseListItemDelegate
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.galnorix.vmp.common.ui.recycler.view_holders.ClickableViewHolder
import com.galnorix.vmp.common.ui.utils.removeAllItemDecorations
import com.galnorix.vmp.common.ui.utils.setTextResource
import com.galnorix.vmp.vk.catalog.section.ui.R
import com.galnorix.vmp.vk.catalog.section.ui.databinding.ItemBlockVibeBinding
import com.galnorix.vmp.vk.catalog.section.ui.screen.adapter.model.ItemVibeBlockPlaylistUi
import com.galnorix.vmp.vk.catalog.section.ui.screen.adapter.model.ItemVibeCatalogBlockUi

internal class VibeCatalogBlockAdapterDelegate(
    private val clickListener: ClickListener
) : BaseListItemDelegate<ItemVibeCatalogBlockUi, VibeCatalogBlockAdapterDelegate.ViewHolder>() {

    override fun isForItem(item: BaseListItem): Boolean = item is ItemVibeCatalogBlockUi

    override fun onCreateViewHolder(viewGroup: ViewGroup): ViewHolder {
        val binding = ItemBlockVibeBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        // apply runs after the constructor, so the holder's adapter and decorator fields already
        // exist when setupRecyclerView attaches them.
        return ViewHolder(binding, clickListener).apply { setupRecyclerView(binding.recyclerView) }
    }

    override fun bind(item: ItemVibeCatalogBlockUi, viewHolder: ViewHolder, payload: List<Any>) {
        viewHolder.bind(item)
    }


    /**
     * Each callback receives the enclosing block along with the tapped playlist, because the inner
     * playlist delegate knows only the playlist.
     */
    interface ClickListener {
        fun onPlaylistClick(block: ItemVibeCatalogBlockUi, playlist: ItemVibeBlockPlaylistUi)
        fun onPlayClick(block: ItemVibeCatalogBlockUi, playlist: ItemVibeBlockPlaylistUi)
    }

    class ViewHolder(
        private val binding: ItemBlockVibeBinding,
        private val clickListener: ClickListener
    ) : ClickableViewHolder<ItemVibeCatalogBlockUi>(binding.root) {

        private val resources: Resources = binding.root.resources
        /**
         * getDimension returns a float pixel size, and toInt truncates it to whole pixels for the
         * decorators.
         */
        private val spaceAround = resources.getDimension(R.dimen.vibe_block_space_around).toInt()
        private val spaceBetween = resources.getDimension(R.dimen.vibe_block_space_between).toInt()
        private val spaceDecorator = SpaceItemDecorator(spaceAround = spaceAround, spaceBetween = spaceBetween)
        /**
         * It is given the same spaceAround and spaceBetween as spaceDecorator, so both decorators
         * work with matching gaps.
         */
        private val horizontalDecorator = AdaptiveHorizontalSizeItemDecorator(
            context = binding.root.context,
            itemsAtTime = 2.2f,
            spaceAround = spaceAround,
            spaceBetween = spaceBetween
        )
        /**
         * Turns the inner one-argument callbacks into the outer two-argument ones by adding
         * currentItem. Because currentItem is read when the tap happens, not when the listener is
         * created, a recycled holder reports the block it is bound to now.
         */
        private val playlistListener = object : VibePlaylistAdapterDelegate.ClickListener {
            override fun onPlaylistClick(playlist: ItemVibeBlockPlaylistUi) {
                clickListener.onPlaylistClick(block = currentItem, playlist = playlist)
            }

            override fun onPlayClick(playlist: ItemVibeBlockPlaylistUi) {
                clickListener.onPlayClick(block = currentItem, playlist = playlist)
            }
        }
        /**
         * Each holder has one inner adapter, and it only knows playlist items.
         */
        private val adapter = CommonAsyncDelegateAdapter(
            listOf(VibePlaylistAdapterDelegate(playlistListener))
        )

        /**
         * super.bind(item) runs first, so the base class handles the item before this holder
         * changes its views.
         */
        override fun bind(item: ItemVibeCatalogBlockUi) {
            super.bind(item)
            binding.primaryText.setTextResource(item.title)
            binding.secondaryText.setTextResource(item.subTitle)
            // The inner list is replaced as a whole with this block's playlists.
            adapter.items = item.playlists
        }

        fun setupRecyclerView(recyclerView: RecyclerView) {
            recyclerView.adapter = adapter
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
            // Nested scrolling is turned off for the inner horizontal list.
            recyclerView.isNestedScrollingEnabled = false
            // Existing decorations are cleared first, so calling setupRecyclerView again on the
            // same RecyclerView does not stack duplicate spacing.
            recyclerView.removeAllItemDecorations()
            // Decorations are added in this order: the sizing decorator first, then the spacing
            // one.
            recyclerView.addItemDecoration(horizontalDecorator)
            recyclerView.addItemDecoration(spaceDecorator)
        }
    }
}
