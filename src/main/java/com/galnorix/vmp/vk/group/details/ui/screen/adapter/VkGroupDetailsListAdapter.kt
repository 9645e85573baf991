/*
 * Displays the group details list, including the header, wall posts, a loading item and injected
 * ad items. Items are diffed off the main thread by AsyncListDiffer with VkGroupPostDiffCallback.
 * The click callbacks are passed into the delegates that render the matching rows.
 */
package com.galnorix.vmp.vk.group.details.ui.screen.adapter

import com.galnorix.vmp.common.ui.recycler.delegates.ItemCommonLoadingAdapterDelegate
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.galnorix.vmp.common.ui.recycler.view_holders.ItemTrackViewHolder
import com.galnorix.vmp.vk.common.wall.ui.delegate.VkWallPostAdapterDelegate
import com.galnorix.vmp.vk.group.details.ui.screen.adapter.delegate.VkGroupHeaderAdapterDelegate
import com.galnorix.vmp.vk.group.details.ui.screen.adapter.diffcallback.VkGroupPostDiffCallback
import com.galnorix.vmp.vk.common.wall.ui.model.ItemVkWallPostUi
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter

class VkGroupDetailsListAdapter(
    adItemAdapterDelegates: List<AdapterDelegate<List<BaseListItem>>>,
    onFollowButtonClick: () -> Unit,
    onMusicCardClick: () -> Unit,
    trackClickListener: ItemTrackViewHolder.ClickListener,
    onPlaylistClick: (ItemVkWallPostUi) -> Unit,
    onLikeClick: (ItemVkWallPostUi) -> Unit
) : AsyncListDifferDelegationAdapter<BaseListItem>(VkGroupPostDiffCallback) {

    init {

        // The manager picks the first added delegate whose isForViewType matches, so ad delegates
        // are checked before the built-in ones.
        adItemAdapterDelegates.forEach { delegatesManager.addDelegate(it) }

        delegatesManager.addDelegate(ItemCommonLoadingAdapterDelegate())
        // Receives the header's follow and music-card callbacks, which connect to the action
        // handler's follow toggle and music navigation.
        delegatesManager.addDelegate(VkGroupHeaderAdapterDelegate(
            onFollowButtonClick = onFollowButtonClick,
            onMusicCardClick = onMusicCardClick
        ))
        // Wall posts send track, playlist and like clicks through these callbacks.
        delegatesManager.addDelegate(VkWallPostAdapterDelegate(
            trackClickListener = trackClickListener,
            onPlaylistClick = onPlaylistClick,
            onLikeClick = onLikeClick
        ))
    }
}
