/*
 * A RecyclerView adapter that diffs BaseListItem lists asynchronously with the given callback. It
 * hands each row to a delegate: a search header, a shuffle-all row, or one of the caller's
 * delegates.
 */
package com.galnorix.vmp.local.media.ui.screen.adapter

import androidx.recyclerview.widget.RecyclerView

import com.galnorix.vmp.common.ui.recycler.delegates.BaseListItemDelegate
import com.galnorix.vmp.common.ui.recycler.delegates.ItemCommonSearch
import com.galnorix.vmp.common.ui.recycler.delegates.ItemCommonSearchAdapterDelegate
import com.galnorix.vmp.common.ui.recycler.delegates.ItemCommonShuffleAllAdapterDelegate
import com.galnorix.vmp.common.ui.recycler.diffcallback.GenericItemDiffCallback
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter

internal class LocalMediaListAdapter(
    searchQueryChangeListener: (String) -> Unit,
    shuffleAllClick: () -> Unit,
    delegates: List<BaseListItemDelegate<*, *>>,
    diffCallback: GenericItemDiffCallback,
) : AsyncListDifferDelegationAdapter<BaseListItem>(diffCallback) {
    init {
        // The search delegate is pinned to view type 0, and every delegate added after it gets the
        // next free view type in the order it is added.
        delegatesManager.addDelegate(0, ItemCommonSearchAdapterDelegate(searchQueryChangeListener))
        delegatesManager.addDelegate(ItemCommonShuffleAllAdapterDelegate(shuffleAllClick))
        delegates.forEach { delegatesManager.addDelegate(it) }
    }

    fun findSearchViewHolder(
        recyclerView: RecyclerView
    ): ItemCommonSearchAdapterDelegate.ViewHolder? {
        // This returns null when the current list has no search item. It also returns null when
        // that row has no attached holder, for example because it is scrolled off screen, or when
        // the holder is of another type.
        val itemIndex = items.indexOfFirst { it is ItemCommonSearch }.takeIf { it >= 0 } ?: return null
        return recyclerView.findViewHolderForAdapterPosition(itemIndex) as? ItemCommonSearchAdapterDelegate.ViewHolder
    }

    companion object
}
