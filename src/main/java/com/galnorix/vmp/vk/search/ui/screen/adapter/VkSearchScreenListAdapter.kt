/*
 * Recycler adapter for the search screen that renders history, popular queries, hints, and track,
 * playlist and person blocks, each through its own delegate wired to the matching callback. New
 * lists are diffed off the main thread by the async differ using the track-block diff callback.
 */
package com.galnorix.vmp.vk.search.ui.screen.adapter

import com.galnorix.vmp.common.ui.recycler.delegates.CommonSearchHintItemClickListener
import com.galnorix.vmp.common.ui.recycler.delegates.ItemCommonSearchHintAdapterDelegate
import com.galnorix.vmp.common.ui.recycler.delegates.block.CommonPlaylistListBlockClickListener
import com.galnorix.vmp.common.ui.recycler.delegates.block.CommonTrackListBlockClickListener
import com.galnorix.vmp.common.ui.recycler.delegates.block.ItemCommonPersonBlockAdapterDelegate
import com.galnorix.vmp.common.ui.recycler.delegates.block.ItemCommonPlaylistListBlockAdapterDelegate
import com.galnorix.vmp.common.ui.recycler.delegates.block.ItemCommonTrackListBlockAdapterDelegate
import com.galnorix.vmp.common.ui.recycler.diffcallback.TrackBlockItemDiffCallback
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.galnorix.vmp.common.ui.utils.toDiffCallback
import com.galnorix.vmp.feature.common.search.ui.recycler.delegate.ItemCommonSearchHistoryAdapterDelegate
import com.galnorix.vmp.feature.common.search.ui.recycler.delegate.ItemCommonSearchPopularQueriesAdapterDelegate
import com.galnorix.vmp.vk.integration.ui.handler.ui.block.VkArtistListBlockClickHandler
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter

internal class VkSearchScreenListAdapter(
    trackBlockClickListener: CommonTrackListBlockClickListener,
    playlistBlockClickListener: CommonPlaylistListBlockClickListener,
    artistBlockClickHandler: VkArtistListBlockClickHandler,
    historyElementCallback: ItemCommonSearchHistoryAdapterDelegate.Callback,
    popularQueriesElementCallback: ItemCommonSearchPopularQueriesAdapterDelegate.Callback,
    hintClickListener: CommonSearchHintItemClickListener,
) : AsyncListDifferDelegationAdapter<BaseListItem>(TrackBlockItemDiffCallback.toDiffCallback()) {

    init {
        delegatesManager.apply {
            // History and popular-query delegates get fixed view types 0 and 1; registering them
            // first keeps the automatically assigned view types of the later delegates from
            // clashing with them.
            addDelegate(0, ItemCommonSearchHistoryAdapterDelegate(historyElementCallback))
            addDelegate(1, ItemCommonSearchPopularQueriesAdapterDelegate(popularQueriesElementCallback))
            // This takes the next unused view type, 2 here, and the three delegates after it take
            // 3, 4 and 5.
            addDelegate(ItemCommonSearchHintAdapterDelegate(hintClickListener))
            addDelegate(ItemCommonTrackListBlockAdapterDelegate(trackBlockClickListener))
            addDelegate(ItemCommonPlaylistListBlockAdapterDelegate(playlistBlockClickListener))
            // The artist click handler is passed straight in as the click listener of the person
            // block delegate.
            addDelegate(ItemCommonPersonBlockAdapterDelegate(artistBlockClickHandler))
        }
    }

}
