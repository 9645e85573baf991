/*
 * Shows tracks in a horizontal grid and adapts its row count and item width to the list size on
 * each full update. setUpRecyclerView must run first, because submitTracks casts the view's layout
 * manager to GridLayoutManager. Item diffing goes through GenericItemDiffCallback, built from the
 * supplied DiffUtil callbacks, which are empty by default.
 */
package com.galnorix.vmp.common.ui.recycler.binder

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galnorix.vmp.common.ui.recycler.adapter.CommonAsyncDelegateAdapter
import com.galnorix.vmp.common.ui.recycler.decorator.ItemTrackHorizontalDecorator
import com.galnorix.vmp.common.ui.recycler.delegates.ItemTrackAdapterDelegate
import com.galnorix.vmp.common.ui.recycler.diffcallback.GenericItemDiffCallback
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.galnorix.vmp.common.ui.utils.dpToPx
import com.galnorix.vmp.common.ui.utils.removeAllItemDecorations

/**
 * Биндер для списка треков.
 */
class ItemCommonTrackListBlockBinder(
    trackAdapterDelegate: ItemTrackAdapterDelegate<*>,
    diffCallbacks: Set<DiffUtil.Callback> = emptySet(),
) {

    private val adapter = CommonAsyncDelegateAdapter(
        delegates = listOf(trackAdapterDelegate),
        diffCallback = GenericItemDiffCallback(diffCallbacks),
    )

    fun setUpRecyclerView(recyclerView: RecyclerView) {
        val topPadding = recyclerView.resources.dpToPx(8).toInt()
        recyclerView.setPadding(
            recyclerView.paddingLeft,
            topPadding,
            recyclerView.paddingRight,
            recyclerView.paddingBottom,
        )
        recyclerView.apply {
            adapter = this@ItemCommonTrackListBlockBinder.adapter
            // The grid starts with three rows; submitTracks resets the span count on each full
            // update.
            layoutManager = GridLayoutManager(
                context, 3, GridLayoutManager.HORIZONTAL,
                false
            )
        }
    }

    fun submitTracks(
        recyclerView: RecyclerView,
        trackList: List<BaseListItem>,
        payload: List<Any>
    ) {
        // Частичное обновление: только новые элементы, без перестройки сетки и декораций.
        if (payload.isNotEmpty()) {
            // No scroll back to the start happens on this path.
            adapter.items = trackList
            return
        }

        // itemsCount sets both the row count (at most 3, so 2 tracks give 2 rows) and full-width
        // items below 4 (one column).
        val itemsCount = trackList.size
        // setItems returns before the diff finishes, so the span count below changes first. The
        // lambda runs once the new list is committed and then scrolls to position 0.
        adapter.setItems(trackList) {
            recyclerView.scrollToTop()
        }

        (recyclerView.layoutManager as GridLayoutManager).spanCount = minOf(3, itemsCount).coerceAtLeast(1)
        // The span count just set is 1 for 0 tracks and 3 for 5. Here the old decorator is dropped
        // and a new one is built, full-width for 3 tracks but not for 4 or more.
        recyclerView.removeAllItemDecorations()
        recyclerView.addItemDecoration(
            ItemTrackHorizontalDecorator(
                recyclerView.context,
                isFullWidthItem = itemsCount < 4
            )
        )
    }

    private fun RecyclerView.scrollToTop() {
        this.scrollToPosition(0)
    }

}
