/*
 * Supplies rows to the artist list. Items are compared with DefaultListItemDiffCallback through an
 * async list differ, which computes diffs off the main thread, and each row is drawn by whichever
 * registered delegate accepts its item.
 */
package com.galnorix.vmp.vk.artist.list.ui.screen.adapter

import com.galnorix.vmp.common.ui.recycler.delegates.ItemCommonLoadingAdapterDelegate
import com.galnorix.vmp.common.ui.recycler.delegates.person.ItemPersonAdapterDelegate
import com.galnorix.vmp.common.ui.recycler.diffcallback.DefaultListItemDiffCallback
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.galnorix.vmp.common.ui.recycler.view_holders.person.ItemPersonViewHolder
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter

internal class VkArtistListAdapter(
    private val personClickListener: ItemPersonViewHolder.ClickListener
): AsyncListDifferDelegationAdapter<BaseListItem>(DefaultListItemDiffCallback) {

    init {
        delegatesManager.apply {
            // The fixed view types 0 and 1 tie each delegate to its own view type, and only the
            // person delegate gets the click listener.
            addDelegate(0, ItemCommonLoadingAdapterDelegate())
            addDelegate(1, ItemPersonAdapterDelegate(personClickListener))
        }
    }

    companion object
}
