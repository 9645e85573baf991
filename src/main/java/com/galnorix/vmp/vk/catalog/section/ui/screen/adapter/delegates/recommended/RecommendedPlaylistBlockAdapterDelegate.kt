/*
 * Shows a block of recommended playlists as a horizontal carousel inside the common content-block
 * layout. Each ViewHolder owns a nested CommonAsyncDelegateAdapter with one
 * RecommendedPlaylistAdapterDelegate, so the playlist cards and their track rows are drawn by that
 * delegate. Card and track clicks arrive through playlistClickListener, which adds the block
 * before passing them to the outer ClickListener. The block's action button maps to onBlockClick.
 * configureNestedRecyclerView sets the layout manager, adapter and decorations, while
 * bindNestedItems only replaces the playlist list.
 */
package com.galnorix.vmp.vk.catalog.section.ui.screen.adapter.delegates.recommended

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galnorix.vmp.common.ui.databinding.ItemContentBlockBinding
import com.galnorix.vmp.common.ui.recycler.adapter.CommonAsyncDelegateAdapter
import com.galnorix.vmp.common.ui.recycler.decorator.AdaptiveHorizontalSizeItemDecorator
import com.galnorix.vmp.common.ui.recycler.decorator.SpaceItemDecorator
import com.galnorix.vmp.common.ui.recycler.delegates.block.CommonItemBlockAdapterDelegate
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.galnorix.vmp.common.ui.recycler.items.ItemTrackUi
import com.galnorix.vmp.common.ui.recycler.view_holders.CommonItemBlockViewHolder
import com.galnorix.vmp.common.ui.utils.dpToPx
import com.galnorix.vmp.common.ui.utils.removeAllItemDecorations
import com.galnorix.vmp.vk.catalog.section.ui.screen.adapter.model.ItemRecommendedPlaylistUi
import com.galnorix.vmp.vk.catalog.section.ui.screen.adapter.model.ItemRecommendedPlaylistsBlockUi

internal class RecommendedPlaylistBlockAdapterDelegate(
    private val clickListener: ClickListener,
) : CommonItemBlockAdapterDelegate<ItemRecommendedPlaylistsBlockUi, RecommendedPlaylistBlockAdapterDelegate.ViewHolder>() {

    interface ClickListener {

        fun onPlaylistPlay(block: ItemRecommendedPlaylistsBlockUi, playlist: ItemRecommendedPlaylistUi)

        fun onTrackMenuClick(block: ItemRecommendedPlaylistsBlockUi, playlist: ItemRecommendedPlaylistUi, track: ItemTrackUi)

        fun onTrackClick(block: ItemRecommendedPlaylistsBlockUi, playlist: ItemRecommendedPlaylistUi, track: ItemTrackUi)

        fun onBlockClick(block: ItemRecommendedPlaylistsBlockUi)

        fun onPlaylistClick(block: ItemRecommendedPlaylistsBlockUi, playlist: ItemRecommendedPlaylistUi)
    }

    override fun isForItem(item: BaseListItem): Boolean {
        return item is ItemRecommendedPlaylistsBlockUi
    }

    /**
     * The binding passed in is supplied by CommonItemBlockAdapterDelegate; this method only wraps
     * it with the listener.
     */
    override fun createViewHolder(binding: ItemContentBlockBinding): ViewHolder {
        return ViewHolder(
            binding = binding,
            clickListener = clickListener,
        )
    }

    internal class ViewHolder(
        binding: ItemContentBlockBinding,
        val clickListener: ClickListener,
    ): CommonItemBlockViewHolder<ItemRecommendedPlaylistsBlockUi>(binding) {

        private val context = binding.root.context
        private val resource = context.resources

        /**
         * Spacings are converted from dp to pixels and truncated by toInt. For example, 12 dp at
         * density 2.0 gives 24 px, and at 1.5 gives 18 px.
         */
        private val spaceBetween = resource.dpToPx(12).toInt()
        private val spaceAround = resource.dpToPx(16).toInt()
        /**
         * The spacing decorator and the size decorator are created once per holder and reused on
         * every configureNestedRecyclerView call.
         */
        private val spaceDecorator = SpaceItemDecorator(spaceBetween = spaceBetween, spaceAround = spaceAround)

        /**
         * itemsAtTime of 1.5 sizes the cards so one and a half of them fill the width. It is given
         * the same spaceAround and spaceBetween values as spaceDecorator.
         */
        private val sizeDecorator = AdaptiveHorizontalSizeItemDecorator(
            context = context,
            itemsAtTime = 1.5f,
            spaceAround = spaceAround,
            spaceBetween = spaceBetween,
        )

        /**
         * Adds the outer block to each inner event. currentBlockItem is read at click time, so a
         * recycled holder reports the block bound now.
         */
        private val playlistClickListener = object : RecommendedPlaylistAdapterDelegate.ClickListener {

            override fun onPlaylistPlayClick(playlist: ItemRecommendedPlaylistUi) {
                clickListener.onPlaylistPlay(currentBlockItem, playlist)
            }

            override fun onTrackMenuClick(playlist: ItemRecommendedPlaylistUi, track: ItemTrackUi) {
                clickListener.onTrackMenuClick(currentBlockItem, playlist, track)
            }

            override fun onTrackClick(playlist: ItemRecommendedPlaylistUi, track: ItemTrackUi) {
                clickListener.onTrackClick(currentBlockItem, playlist, track)
            }

            override fun onPlaylistClick(playlist: ItemRecommendedPlaylistUi) {
                clickListener.onPlaylistClick(currentBlockItem, playlist)
            }
        }

        /**
         * One nested adapter per holder, created once and kept across binds. Its only delegate
         * receives playlistClickListener, so every inner event gets routed through this holder.
         */
        private val adapter = CommonAsyncDelegateAdapter(
            listOf(RecommendedPlaylistAdapterDelegate(playlistClickListener)),
        )

        /**
         * The block comes in as a parameter here, unlike the inner events, which read
         * currentBlockItem.
         */
        override fun onActionButtonClick(block: ItemRecommendedPlaylistsBlockUi) {
            clickListener.onBlockClick(block)
        }

        /**
         * removeAllItemDecorations runs before adding, which prevents the two decorators from
         * stacking up if this runs again on the same RecyclerView. The spacing decorator is added
         * first, then the size decorator.
         */
        override fun configureNestedRecyclerView(recyclerView: RecyclerView) {
            with(recyclerView) {
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                adapter = this@ViewHolder.adapter
                removeAllItemDecorations()
                addItemDecoration(spaceDecorator)
                addItemDecoration(sizeDecorator)
            }
        }

        /**
         * payload and recyclerView are unused. The full playlist list is assigned on every bind to
         * the adapter that configureNestedRecyclerView already attached.
         */
        override fun bindNestedItems(recyclerView: RecyclerView, block: ItemRecommendedPlaylistsBlockUi, payload: List<Any>) {
            adapter.items = block.playlists
        }
    }
}
