/*
 * Sets up a horizontal RecyclerView of playlist items, whose look depends on the given
 * orientation, and feeds it lists. The adapter and a single decorator are created once with the
 * binder, so setUpRecyclerView can run on a view again without building new ones. submitPlaylists
 * only replaces the adapter's items.
 */
package com.galnorix.vmp.common.ui.recycler.binder

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galnorix.vmp.common.ui.recycler.adapter.CommonAsyncDelegateAdapter
import com.galnorix.vmp.common.ui.recycler.decorator.ItemPlaylistHorizontalDecorator
import com.galnorix.vmp.common.ui.recycler.delegates.playlist.ItemPlaylistVerticalAdapterDelegate
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.galnorix.vmp.common.ui.recycler.view_holders.playlist.ItemPlaylistVerticalViewHolder
import com.galnorix.vmp.common.ui.utils.dpToPx
import com.galnorix.vmp.common.ui.utils.removeAllItemDecorations

class ItemCommonPlaylistListBlockBinder(
    context: Context,
    orientation: ItemPlaylistVerticalAdapterDelegate.ItemOrientation,
    playlistClickListener: ItemPlaylistVerticalViewHolder.ClickListener,
) {

    private val adapter = CommonAsyncDelegateAdapter(
        delegates = listOf(
            ItemPlaylistVerticalAdapterDelegate(
                orientation = orientation,
                clickListener = playlistClickListener,
            )
        )
    )

    private val decorator = ItemPlaylistHorizontalDecorator(context)

    fun setUpRecyclerView(recyclerView: RecyclerView) {
        // Only the top padding changes, to 12 dp in pixels; the other three sides keep the view's
        // current values.
        val topPadding = recyclerView.resources.dpToPx(12).toInt()
        recyclerView.setPadding(
            recyclerView.paddingLeft,
            topPadding,
            recyclerView.paddingRight,
            recyclerView.paddingBottom,
        )
        recyclerView.apply {
            adapter = this@ItemCommonPlaylistListBlockBinder.adapter
            layoutManager = LinearLayoutManager(
                context, LinearLayoutManager.HORIZONTAL,
                false
            )
            // The same decorator instance is removed along with the rest and then added back, so
            // it ends up attached exactly once.
            removeAllItemDecorations()
            addItemDecoration(decorator)
        }
    }

    /**
     * recyclerView and payload are ignored. Every call replaces the whole list through the async
     * differ, with no scroll reset.
     */
    @Suppress("UNUSED_PARAMETER")
    fun submitPlaylists(
        recyclerView: RecyclerView,
        playlistList: List<BaseListItem>,
        payload: List<Any>
    ) {
        adapter.items = playlistList
    }

}
