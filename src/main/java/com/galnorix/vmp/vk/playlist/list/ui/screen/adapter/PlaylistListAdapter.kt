/*
 * Sets up a RecyclerView adapter for BaseListItem lists that diffs updates off the main thread
 * with DefaultListItemDiffCallback. It registers two delegates: a loading row for
 * ItemCommonLoading items, and vertical playlist cells whose clicks go to the listener passed to
 * the constructor.
 */
package com.galnorix.vmp.vk.playlist.list.ui.screen.adapter

import com.galnorix.vmp.common.ui.recycler.delegates.ItemCommonLoading
import com.galnorix.vmp.common.ui.recycler.delegates.SimpleAdapterDelegate
import com.galnorix.vmp.common.ui.recycler.delegates.playlist.ItemPlaylistVerticalAdapterDelegate
import com.galnorix.vmp.common.ui.recycler.diffcallback.DefaultListItemDiffCallback
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.galnorix.vmp.common.ui.recycler.view_holders.playlist.ItemPlaylistVerticalViewHolder
import com.galnorix.vmp.vk.playlist.list.ui.R
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter

internal class PlaylistListAdapter(playlistClickListener: ItemPlaylistVerticalViewHolder.ClickListener) :
    AsyncListDifferDelegationAdapter<BaseListItem>(DefaultListItemDiffCallback) {

    init {
        // The view types 0 and 1 are fixed numbers, so each item kind keeps the same type number
        // whatever order the delegates are registered in.
        delegatesManager.addDelegate(0, SimpleAdapterDelegate(ItemCommonLoading::class, R.layout.item_common_loading))
        delegatesManager.addDelegate(1, ItemPlaylistVerticalAdapterDelegate(
            ItemPlaylistVerticalAdapterDelegate.ItemOrientation.VERTICAL,
            playlistClickListener
        ))
    }
}
