/*
 * A RecyclerView adapter for BaseListItem lists that diffs submitted lists off the main thread
 * with the given callback and draws rows through the injected delegates.
 */
package com.galnorix.vmp.feature.main.player.ui.screen.queue.adapter

import com.galnorix.vmp.common.ui.recycler.diffcallback.GenericItemDiffCallback
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter

class PlaybackQueueListAdapter(
    delegates: List<AdapterDelegate<List<BaseListItem>>>,
    diffCallbacks: GenericItemDiffCallback,
) : AsyncListDifferDelegationAdapter<BaseListItem>(
    diffCallbacks,
) {

    init {
        // Delegates are added once at construction, in list order, so the manager knows them
        // before any list is submitted.
        delegates.forEach {
            delegatesManager.addDelegate(it)
        }
    }
}
