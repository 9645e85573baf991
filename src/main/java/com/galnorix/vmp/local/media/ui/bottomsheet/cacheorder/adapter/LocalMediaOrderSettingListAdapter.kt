/*
 * Shows lists of BaseListItem in a RecyclerView, using an asynchronous differ driven by
 * DefaultListItemDiffCallback to work out updates.
 */
package com.galnorix.vmp.local.media.ui.bottomsheet.cacheorder.adapter

import com.galnorix.vmp.common.ui.recycler.diffcallback.DefaultListItemDiffCallback
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter

internal class LocalMediaOrderSettingListAdapter :
    AsyncListDifferDelegationAdapter<BaseListItem>(DefaultListItemDiffCallback) {

    init {
        // This is the only registered delegate, so only ItemLocalMediaOrderElement items have a
        // delegate that matches them.
        delegatesManager.addDelegate(LocalMediaOrderSettingItemAdapterDelegate())
    }
}
