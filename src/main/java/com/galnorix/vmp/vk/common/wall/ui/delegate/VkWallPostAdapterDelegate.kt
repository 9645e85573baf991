/*
 * Plugs wall posts into a delegate-based list. isForItem claims ItemVkWallPostUi items, and
 * onCreateViewHolder inflates the post layout and passes the three callbacks to a
 * VkWallPostViewHolder. bind forwards each item with only the Payload entries from the change
 * list. An empty list leads the holder to a full rebind, while LikesTextPayload or
 * TrackAttachmentPayload refreshes just the likes button or the track list.
 */
package com.galnorix.vmp.vk.common.wall.ui.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import com.galnorix.vmp.common.ui.recycler.delegates.BaseListItemDelegate
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.galnorix.vmp.common.ui.recycler.view_holders.ItemTrackViewHolder
import com.galnorix.vmp.vk.common.wall.ui.databinding.ItemCommonWallPostBinding
import com.galnorix.vmp.vk.common.wall.ui.model.ItemVkWallPostUi

internal class VkWallPostAdapterDelegate(
    private val trackClickListener: ItemTrackViewHolder.ClickListener,
    private val onPlaylistClick: (ItemVkWallPostUi) -> Unit,
    private val onLikeClick: (ItemVkWallPostUi) -> Unit,
) : BaseListItemDelegate<ItemVkWallPostUi, VkWallPostViewHolder>() {

    override fun onCreateViewHolder(viewGroup: ViewGroup): VkWallPostViewHolder = VkWallPostViewHolder(
        binding = ItemCommonWallPostBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false),
        trackClickListener = trackClickListener,
        onPlaylistClick = onPlaylistClick,
        onLikeClick = onLikeClick
    )

    override fun bind(item: ItemVkWallPostUi, viewHolder: VkWallPostViewHolder, payload: List<Any>) {
        // Change objects of any other type are dropped here. A list holding only such objects
        // therefore arrives empty and causes a full rebind.
        viewHolder.bind(item, payload.filterIsInstance<Payload>())
    }

    override fun isForItem(item: BaseListItem): Boolean {
        return item is ItemVkWallPostUi
    }

    sealed interface Payload {
        class LikesTextPayload(val likesText: ItemVkWallPostUi.LikesText) : Payload
        data object TrackAttachmentPayload : Payload
    }
}
