/*
 * Builds the RecyclerView adapter for the profile music screen. It registers one delegate per row
 * type and diffs submitted lists off the main thread. Each constructor callback goes straight to
 * the delegate that owns the matching view, so the adapter holds no screen state of its own.
 */
package com.galnorix.vmp.vk.profile.music.ui.screen.adapter

import com.galnorix.vmp.common.ui.recycler.delegates.ItemCommonLoadingAdapterDelegate
import com.galnorix.vmp.common.ui.recycler.delegates.ItemCommonShuffleAllAdapterDelegate
import com.galnorix.vmp.common.ui.recycler.delegates.block.CommonPlaylistListBlockClickListener
import com.galnorix.vmp.common.ui.recycler.delegates.block.ItemCommonPlaylistListBlockAdapterDelegate
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.galnorix.vmp.common.ui.recycler.view_holders.ItemTrackViewHolder
import com.galnorix.vmp.common.ui.utils.toDiffCallback
import com.galnorix.vmp.vk.integration.ui.adapter.VkItemTrackUiAdapterDelegate
import com.galnorix.vmp.vk.integration.ui.adapter.VkItemTrackUiDiffCallback
import com.galnorix.vmp.vk.profile.music.ui.screen.adapter.delegate.ProfileMusicHeaderAdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter

internal class ProfileMusicListAdapter(
    followButtonOnClick: () -> Unit,
    playlistBlockClickListener: CommonPlaylistListBlockClickListener,
    shuffleAllOnClick: () -> Unit,
    trackClickListener: ItemTrackViewHolder.ClickListener,
) : AsyncListDifferDelegationAdapter<BaseListItem>(
    VkItemTrackUiDiffCallback.toDiffCallback()
) {
    init {
        // The delegates manager tries delegates in the order they were added and uses the first
        // whose isForItem accepts the item. A new delegate must therefore not claim a row type
        // that an earlier one already handles.
        delegatesManager
            .addDelegate(ItemCommonLoadingAdapterDelegate())
            .addDelegate(ItemCommonShuffleAllAdapterDelegate(shuffleAllOnClick))
            .addDelegate(ProfileMusicHeaderAdapterDelegate(followButtonOnClick))
            .addDelegate(ItemCommonPlaylistListBlockAdapterDelegate(playlistBlockClickListener))
            .addDelegate(VkItemTrackUiAdapterDelegate(trackClickListener))
    }
}
