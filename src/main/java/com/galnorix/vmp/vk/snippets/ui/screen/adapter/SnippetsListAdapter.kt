/*
 * Shows the snippet blocks and a loading row through adapter delegates, with list updates diffed
 * off the main thread by SnippetBlockItemDiffUtil. Its helpers reach into the block holders
 * currently attached to a given RecyclerView to read or advance the track pager inside each block.
 */
package com.galnorix.vmp.vk.snippets.ui.screen.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galnorix.vmp.common.ui.recycler.delegates.ItemCommonLoadingAdapterDelegate
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.galnorix.vmp.vk.snippets.ui.screen.adapter.delegates.ItemSnippetBlockAdapterDelegate
import com.galnorix.vmp.vk.snippets.ui.screen.adapter.delegates.ItemSnippetBlockListener
import com.galnorix.vmp.vk.snippets.ui.screen.adapter.diffutil.SnippetBlockItemDiffUtil
import com.galnorix.vmp.vk.snippets.ui.screen.model.ItemSnippetBlockUi
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter

internal class SnippetsListAdapter(
    blockListener: ItemSnippetBlockListener,
) : AsyncListDifferDelegationAdapter<BaseListItem>(SnippetBlockItemDiffUtil) {
    private val blockDelegate: ItemSnippetBlockAdapterDelegate = ItemSnippetBlockAdapterDelegate(blockListener)

    init {
        delegatesManager.apply {
            addDelegate(ItemCommonLoadingAdapterDelegate())
            addDelegate(blockDelegate)
        }
    }

    fun switchToNextSnippetTrack(recyclerView: RecyclerView) {
        // Needs a LinearLayoutManager, or the cast throws; with no visible row the position is
        // RecyclerView.NO_POSITION and no holder is found.
        val currentPosition = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        // Returns quietly when the first visible row is not a block, for example the loading row.
        val currentVisibleHolder = recyclerView.findViewHolderForAdapterPosition(currentPosition) as? ItemSnippetBlockAdapterDelegate.ViewHolder ?: return
        // ViewPager2 clamps the index, so on the last track the pager stays where it is.
        currentVisibleHolder.setCurrentTrack(currentVisibleHolder.getCurrentTrackPosition() + 1)
    }

    /**
     * Unchecked cast: a position holding the loading item throws ClassCastException.
     */
    fun getBlockItem(position: Int): ItemSnippetBlockUi = items[position] as ItemSnippetBlockUi

    /**
     * Falls back to track 0 when the row at position has no laid-out block holder, for example
     * after it scrolled off screen.
     */
    fun getTrackPositionAt(recyclerView: RecyclerView, position: Int): Int {
        val holder = recyclerView.findViewHolderForAdapterPosition(position)
 as? ItemSnippetBlockAdapterDelegate.ViewHolder
        return holder?.getCurrentTrackPosition() ?: 0
    }
}
