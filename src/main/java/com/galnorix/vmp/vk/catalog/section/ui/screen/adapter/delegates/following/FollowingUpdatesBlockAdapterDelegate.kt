/*
 * Renders a following-updates block in a recycler list: a header with the owner's name, update
 * time and picture, followed by one nested list that shows either playlists or tracks. The
 * delegate claims items by type, inflates the layout and hands binding to ViewHolder. ViewHolder
 * keeps the most recently bound item, so header, track and playlist clicks report it together with
 * the tapped entry to FollowingUpdatesBlockClickListener. Nested lists are filled through two
 * long-lived binders that both draw into the same updateList.
 */
package com.galnorix.vmp.vk.catalog.section.ui.screen.adapter.delegates.following

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import com.galnorix.vmp.common.ui.recycler.binder.ItemCommonPlaylistListBlockBinder
import com.galnorix.vmp.common.ui.recycler.binder.ItemCommonTrackListBlockBinder
import com.galnorix.vmp.common.ui.recycler.delegates.BaseListItemDelegate
import com.galnorix.vmp.common.ui.recycler.delegates.playlist.ItemPlaylistVerticalAdapterDelegate
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.galnorix.vmp.common.ui.recycler.items.ItemPlaylistUi
import com.galnorix.vmp.common.ui.recycler.items.ItemTrackUi
import com.galnorix.vmp.common.ui.recycler.view_holders.ItemTrackViewHolder
import com.galnorix.vmp.common.ui.recycler.view_holders.playlist.ItemPlaylistVerticalViewHolder
import com.galnorix.vmp.common.ui.utils.loadUrl
import com.galnorix.vmp.common.ui.utils.setTextResource
import com.galnorix.vmp.vk.catalog.section.ui.R
import com.galnorix.vmp.vk.catalog.section.ui.databinding.ItemBlockFollowingUpdatesBinding
import com.galnorix.vmp.vk.catalog.section.ui.screen.adapter.model.ItemFollowingUpdatesBlockUi
import com.galnorix.vmp.vk.integration.ui.adapter.VkItemTrackUiAdapterDelegate

/**
 * One listener instance is shared by every holder this delegate creates.
 */
class FollowingUpdatesBlockAdapterDelegate(
    private val clickListener: FollowingUpdatesBlockClickListener
) : BaseListItemDelegate<ItemFollowingUpdatesBlockUi, FollowingUpdatesBlockAdapterDelegate.ViewHolder>() {

    override fun isForItem(item: BaseListItem): Boolean {
        return item is ItemFollowingUpdatesBlockUi
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val binding = ItemBlockFollowingUpdatesBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding, clickListener)
    }

    /**
     * Payloads are passed through unchanged, so the nested binders receive them along with the new
     * item.
     */
    override fun bind(
        item: ItemFollowingUpdatesBlockUi,
        viewHolder: ViewHolder,
        payloads: List<Any>
    ) {
        viewHolder.bind(item, payloads)
    }

    class ViewHolder(
        private val binding: ItemBlockFollowingUpdatesBinding,
        private val clickListener: FollowingUpdatesBlockClickListener
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            // The lambda reads currentItem when the click happens, not when the listener is set,
            // so it reports whichever item was bound last; bind must have run at least once before
            // any click arrives.
            binding.headerContainer.setOnClickListener { clickListener.onBlockClick(currentItem) }
        }

        val trackClickListener = object : ItemTrackViewHolder.ClickListener {
            override fun onTrackClick(track: ItemTrackUi) {
                clickListener.onTrackLongClick(currentItem, track)
            }

            // Long presses on a track are ignored here.
            override fun onTrackLongClick(track: ItemTrackUi) {}
            override fun onMoreClick(track: ItemTrackUi) {
                clickListener.onTrackMoreClick(currentItem, track)
            }
        }
        /**
         * Both binders are created once per holder and share binding.updateList, so their nested
         * adapters and listeners are reused on every rebind.
         */
        private val trackListBinder = ItemCommonTrackListBlockBinder(
            trackAdapterDelegate = VkItemTrackUiAdapterDelegate(trackClickListener)
        )
        val playlistClickListener = object : ItemPlaylistVerticalViewHolder.ClickListener {
            override fun onPlaylistClick(item: ItemPlaylistUi) {
                clickListener.onPlaylistClick(currentItem, item)
            }
        }
        private val playlistListBinder = ItemCommonPlaylistListBlockBinder(
            context = binding.root.context,
            orientation = ItemPlaylistVerticalAdapterDelegate.ItemOrientation.VERTICAL,
            playlistClickListener = playlistClickListener
        )
        /**
         * Assigned at the start of every bind; all three listeners read it only when a click
         * arrives.
         */
        private lateinit var currentItem: ItemFollowingUpdatesBlockUi
        /**
         * Built once per holder; the same drawable serves as the placeholder while loading and as
         * the error image.
         */
        private val requestOptions = RequestOptions()
            .placeholder(R.drawable.placeholder_owner_picture)
            .error(R.drawable.placeholder_owner_picture)


        fun bind(
            item: ItemFollowingUpdatesBlockUi,
            payloads: List<Any>
        ) {
            // Assigned first so that clicks handled after this bind refer to the new item rather
            // than the one shown before recycling.
            currentItem = item
            bindHeader(item)
            // Content decides which binder fills updateList; a holder recycled from a track block
            // may now receive playlists, or the reverse.
            when (val content = item.content) {
                is ItemFollowingUpdatesBlockUi.Content.PlaylistList -> {
                    bindPlaylistList(content, payloads)
                }

                is ItemFollowingUpdatesBlockUi.Content.TrackList -> {
                    bindTrackList(content, payloads)
                }
            }
        }

        private fun bindHeader(item: ItemFollowingUpdatesBlockUi) {
            binding.primaryText.setTextResource(item.ownerName)
            binding.secondaryText.setTextResource(item.updateTime)
            binding.authorImage.loadUrl(item.ownerImage, requestOptions)

        }

        private fun bindPlaylistList(
            content: ItemFollowingUpdatesBlockUi.Content.PlaylistList,
            payloads: List<Any>
        ) {
            // Set-up runs on every bind rather than once in init, since updateList is shared by
            // both binders and the previous bind may have used it for the other content type.
            playlistListBinder.setUpRecyclerView(binding.updateList)
            playlistListBinder.submitPlaylists(binding.updateList, content.list, payloads)
        }

        private fun bindTrackList(
            content: ItemFollowingUpdatesBlockUi.Content.TrackList,
            payloads: List<Any>
        ) {
            trackListBinder.setUpRecyclerView(binding.updateList)
            trackListBinder.submitTracks(
                recyclerView = binding.updateList,
                trackList = content.list,
                payload = payloads
            )
        }
    }
}
