/*
 * A RecyclerView adapter that diffs BaseListItem lists in the background with the default diff
 * callback and draws location path rows through a delegate.
 */
package com.galnorix.vmp.local.media.ui.bottomsheet.cachelocation.adapter

import com.galnorix.vmp.common.ui.recycler.diffcallback.DefaultListItemDiffCallback
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.galnorix.vmp.local.media.ui.components.locationpath.ItemLocationPathAdapterDelegate
import com.galnorix.vmp.local.media.ui.components.locationpath.ItemLocationPathUi
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter

class InternalMediaLocationListAdapter(
    onItemClick: (ItemLocationPathUi) -> Unit
) : AsyncListDifferDelegationAdapter<BaseListItem>(DefaultListItemDiffCallback) {
    init {
        // This delegate draws each location path row and passes the clicked row to onItemClick.
        delegatesManager.addDelegate(ItemLocationPathAdapterDelegate(onItemClick))
    }
}
