/*
 * List adapter for the edit-playlist screen. It diffs each new item list off the main thread and
 * hands every row to the header or track delegate, whichever claims it. The two callbacks go
 * straight to the matching delegates, so clicks, text edits and drags from rows reach whoever
 * built the adapter.
 */
package com.galnorix.vmp.vk.playlist.ui.edit.adapter

import com.galnorix.vmp.common.ui.recycler.diffcallback.GenericItemDiffCallback
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.galnorix.vmp.vk.playlist.ui.edit.adapter.delegate.VkEditPlaylistHeaderAdapterDelegate
import com.galnorix.vmp.vk.playlist.ui.edit.adapter.delegate.VkEditPlaylistTrackItemAdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter

internal class VkEditPlaylistListAdapter(
    headerCallback: VkEditPlaylistHeaderAdapterDelegate.Callback,
    itemCallback: VkEditPlaylistTrackItemAdapterDelegate.Callback
) : AsyncListDifferDelegationAdapter<BaseListItem>(GenericItemDiffCallback(setOf(TrackItemCallback))) {

    init {
        with(delegatesManager) {
            addDelegate(HEADER_VIEW_TYPE, VkEditPlaylistHeaderAdapterDelegate(headerCallback))
            addDelegate(TRACK_VIEW_TYPE, VkEditPlaylistTrackItemAdapterDelegate(itemCallback))
        }
    }

    companion object {
        /**
         * These view-type numbers only have to differ from each other within this adapter.
         */
        private const val HEADER_VIEW_TYPE = 0
        private const val TRACK_VIEW_TYPE = 1
    }
}
