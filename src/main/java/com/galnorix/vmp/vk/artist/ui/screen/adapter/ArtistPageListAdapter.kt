/*
 * Shows a mixed list of track, playlist and person blocks on an artist page in one RecyclerView.
 * Items are diffed through AsyncListDiffer, which computes the list changes off the main thread.
 * Each block type is drawn by its own adapter delegate.
 */
package com.galnorix.vmp.vk.artist.ui.screen.adapter

import androidx.recyclerview.widget.DiffUtil
import com.galnorix.vmp.common.ui.recycler.delegates.block.CommonPersonBlockClickListener
import com.galnorix.vmp.common.ui.recycler.delegates.block.CommonPlaylistListBlockClickListener
import com.galnorix.vmp.common.ui.recycler.delegates.block.CommonTrackListBlockClickListener
import com.galnorix.vmp.common.ui.recycler.delegates.block.ItemCommonPersonBlockAdapterDelegate
import com.galnorix.vmp.common.ui.recycler.delegates.block.ItemCommonPlaylistListBlockAdapterDelegate
import com.galnorix.vmp.common.ui.recycler.delegates.block.ItemCommonTrackListBlockAdapterDelegate
import com.galnorix.vmp.common.ui.recycler.diffcallback.TrackBlockItemDiffCallback
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.galnorix.vmp.common.ui.utils.toDiffCallback
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter

class ArtistPageListAdapter @JvmOverloads constructor(
    trackBlockClickListener: CommonTrackListBlockClickListener,
    playlistBlockClickListener: CommonPlaylistListBlockClickListener,
    artistBlockClickListener: CommonPersonBlockClickListener,
    itemCallback: DiffUtil.ItemCallback<BaseListItem> = TrackBlockItemDiffCallback.toDiffCallback()
) : AsyncListDifferDelegationAdapter<BaseListItem>(itemCallback) {

    /**
     * The delegates manager matches each item to the delegate that accepts its type. Each delegate
     * gets the click listener for its own block kind, so track, playlist and person taps reach
     * separate listeners.
     */
    init {
        delegatesManager.apply {
            addDelegate(ItemCommonTrackListBlockAdapterDelegate(trackBlockClickListener))
            addDelegate(ItemCommonPlaylistListBlockAdapterDelegate(playlistBlockClickListener))
            addDelegate(ItemCommonPersonBlockAdapterDelegate(artistBlockClickListener))
        }
    }
}
