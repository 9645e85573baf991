/*
 * RecyclerView adapter for mixed BaseListItem rows that diffs new lists off the main thread with
 * the VK track diff callback. Rows are dispatched to three delegates: a shuffle-all header, a
 * loading indicator and VK track rows, with the click callbacks passed straight to those
 * delegates.
 */
package com.galnorix.vmp.vk.track.list.ui.screen.adapter

import com.galnorix.vmp.common.ui.recycler.delegates.ItemCommonLoadingAdapterDelegate
import com.galnorix.vmp.common.ui.recycler.delegates.ItemCommonShuffleAllAdapterDelegate
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.galnorix.vmp.common.ui.recycler.view_holders.ItemTrackViewHolder
import com.galnorix.vmp.common.ui.utils.toDiffCallback
import com.galnorix.vmp.vk.integration.ui.adapter.VkItemTrackUiAdapterDelegate
import com.galnorix.vmp.vk.integration.ui.adapter.VkItemTrackUiDiffCallback
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter

internal class TrackListDelegateAdapter(
    onShuffleAllClick: () -> Unit,
    trackClickListener: ItemTrackViewHolder.ClickListener,
) : AsyncListDifferDelegationAdapter<BaseListItem>(VkItemTrackUiDiffCallback.toDiffCallback()) {

    /**
     * Registration order sets the view type each delegate gets and the order in which delegates
     * are asked whether they handle an item.
     */
    init {
        delegatesManager.addDelegate(ItemCommonShuffleAllAdapterDelegate(onShuffleAllClick))
        delegatesManager.addDelegate(ItemCommonLoadingAdapterDelegate())
        delegatesManager.addDelegate(VkItemTrackUiAdapterDelegate(trackClickListener))
    }
}
