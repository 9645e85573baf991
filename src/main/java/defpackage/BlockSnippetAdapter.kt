/*
 * Hands snippet block items to two rendering delegates, registered in this order, and keeps a
 * scroll offset on each bound BlockAdapter.Holder. Offsets are read and changed only through
 * holders now attached to the RecyclerView, so a position with no such holder reads as 0 and stays
 * unchanged.
 */
package defpackage

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class BlockSnippetAdapter(
    blockListener: BlockTrackListener
) : BaseListAdapter<Item2>(SnippetBlockItemDiffUtil) {
    private val blockAdapter = BlockAdapter(blockListener)

    init {
        delegatesManager.addDelegate(MsTypeAdapterFactory())
        delegatesManager.addDelegate(blockAdapter)
    }

    fun getItemAt(position: Int): ItemSnippetBlockUi {
        // Unchecked cast: any other item type at this position throws ClassCastException.
        return items[position] as ItemSnippetBlockUi
    }

    fun getItemOffset(
        recyclerView: RecyclerView,
        position: Int
    ): Int {
        val holder =
            recyclerView.findViewHolderForAdapterPosition(position)
        return if (holder !is BlockAdapter.Holder) 0 else holder.offset
    }

    fun updateFirstVisibleOffset(recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val holder = recyclerView.findViewHolderForAdapterPosition(
            layoutManager.findFirstVisibleItemPosition()
        )
        if (holder !is BlockAdapter.Holder) return
        holder.offset = holder.offset + 1
    }
}
