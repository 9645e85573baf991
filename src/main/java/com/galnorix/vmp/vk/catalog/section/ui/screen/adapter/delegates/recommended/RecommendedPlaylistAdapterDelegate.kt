/*
 * Renders one recommended playlist card with title, owner name, match text and cover image, plus a
 * vertical stack of track rows built by hand inside binding.layout. The delegate accepts only
 * ItemRecommendedPlaylistUi items and inflates the card. bind hands the item to bindPlaylist,
 * which stores it in currentItem before filling any views. The play button, the card itself, track
 * rows and track menus all report to the ClickListener along with the playlist, which is read from
 * currentItem when the click happens. Long clicks on tracks are dropped.
 */
package com.galnorix.vmp.vk.catalog.section.ui.screen.adapter.delegates.recommended

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galnorix.vmp.common.ui.databinding.ItemTrackBinding
import com.galnorix.vmp.common.ui.recycler.delegates.BaseListItemDelegate
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.galnorix.vmp.common.ui.recycler.items.ItemTrackUi
import com.galnorix.vmp.common.ui.recycler.view_holders.ClickableViewHolder
import com.galnorix.vmp.common.ui.recycler.view_holders.ItemTrackViewHolder
import com.galnorix.vmp.common.ui.utils.loadUrl
import com.galnorix.vmp.common.ui.utils.setOnClickAction
import com.galnorix.vmp.common.ui.utils.setTextResource
import com.galnorix.vmp.vk.catalog.section.ui.databinding.ItemRecommendedPlaylistBinding
import com.galnorix.vmp.vk.catalog.section.ui.screen.adapter.model.ItemRecommendedPlaylistUi

internal class RecommendedPlaylistAdapterDelegate(
    private val clickListener: ClickListener,
) : BaseListItemDelegate<ItemRecommendedPlaylistUi, RecommendedPlaylistAdapterDelegate.ViewHolder>() {

    interface ClickListener {

        fun onTrackClick(playlist: ItemRecommendedPlaylistUi, track: ItemTrackUi)

        fun onTrackMenuClick(playlist: ItemRecommendedPlaylistUi, track: ItemTrackUi)

        fun onPlaylistClick(playlist: ItemRecommendedPlaylistUi)

        fun onPlaylistPlayClick(playlist: ItemRecommendedPlaylistUi)
    }

    override fun isForItem(item: BaseListItem): Boolean {
        return item is ItemRecommendedPlaylistUi
    }

    /**
     * payload is ignored, so every bind rebuilds the whole card, including every track row.
     */
    override fun bind(item: ItemRecommendedPlaylistUi, viewHolder: ViewHolder, payload: List<Any>) {
        viewHolder.bindPlaylist(item)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup): ViewHolder {
        return ViewHolder(
            binding = ItemRecommendedPlaylistBinding.inflate(
                LayoutInflater.from(viewGroup.context),
                viewGroup,
                false,
            ),
            clickListener = clickListener,
        )
    }

    class ViewHolder(
        private val binding: ItemRecommendedPlaylistBinding,
        private val clickListener: ClickListener,
    ) : ClickableViewHolder<ItemRecommendedPlaylistUi>(binding.root) {

        /**
         * Kept once per holder so bindTracks can inflate track rows without reading it from the
         * binding again.
         */
        private val context = binding.root.context

        /**
         * A single listener shared by all track rows of this holder. It reads currentItem at click
         * time, so rows in a reused holder report the playlist bound most recently, not the one
         * present when the listener was created.
         */
        private val trackClickListener = object : ItemTrackViewHolder.ClickListener {

            override fun onMoreClick(track: ItemTrackUi) {
                clickListener.onTrackMenuClick(currentItem, track)
            }

            override fun onTrackClick(track: ItemTrackUi) {
                clickListener.onTrackClick(currentItem, track)
            }

            override fun onTrackLongClick(track: ItemTrackUi) {
                // Not handled for tracks of a recommended playlist
            }
        }

        /**
         * The play button listener is set once, at creation. It reads currentItem at click time,
         * so it depends on bindPlaylist having run first.
         */
        init {
            binding.button.setOnClickAction {
                clickListener.onPlaylistPlayClick(currentItem)
            }
        }

        override fun onItemClick(view: View, item: ItemRecommendedPlaylistUi) {
            clickListener.onPlaylistClick(item)
        }

        fun bindPlaylist(playlist: ItemRecommendedPlaylistUi) {
            // Set before the views are filled, so any click lambda firing after this point already
            // sees the new playlist.
            currentItem = playlist

            with(binding) {
                primaryText.setTextResource(playlist.title)
                secondaryText.setTextResource(playlist.ownerName)
                tertiaryText.setTextResource(playlist.matchText)
                imageView.loadUrl(playlist.image)
            }

            bindTracks(playlist.tracks)
        }

        /**
         * Each call clears the layout and inflates fresh rows, with no reuse. A playlist of 5
         * tracks inflates 5 new row views on every bind, and an empty list leaves the layout
         * empty.
         */
        fun bindTracks(trackList: List<ItemTrackUi>) {
            binding.layout.removeAllViews()

            trackList.forEach { track ->
                val trackBinding = ItemTrackBinding.inflate(
                    LayoutInflater.from(context),
                    binding.layout,
                    false
                )
                // The row is attached before it is bound. The ItemTrackViewHolder is not stored
                // anywhere, so its only lasting effect is what bindItem does to the row views.
                binding.layout.addView(trackBinding.root)

                ItemTrackViewHolder(
                    binding = trackBinding,
                    clickListener = trackClickListener,
                ).bindItem(track)
            }
        }
    }
}
