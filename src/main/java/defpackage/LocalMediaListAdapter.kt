/*
 * List adapter for local media that registers search bar, shuffle-all, placeholder and
 * caller-supplied delegates, and can find the search bar's view holder.
 */
package defpackage

import androidx.recyclerview.widget.RecyclerView

internal class LocalMediaListAdapter(
    searchQueryChangeListener: (String) -> Unit,
    shuffleAllClick: () -> Unit,
    delegates: List<BaseListAdapter<out Item2, *>>,
    diffCallback: ItemDiffCallback2<Item2>
) : AdapterBase<Item2>(diffCallback) {
    init {
        delegateManager.addDelegate(0, SearchBarAdapter(searchQueryChangeListener))
        delegateManager.addDelegate(ClickableComponent(onClick = shuffleAllClick))
        delegateManager.addDelegate(PlaceholderDelegate())
        delegates.forEach { delegateManager.addDelegate(it) }
    }

    fun findSearchBarViewHolder(recyclerView: RecyclerView): SearchBarAdapter.ViewHolder? {
        // The search bar row is the first TextHintItem; null comes back if none is listed, no
        // holder is laid out there, or that holder is another type.
        val searchBarItemPosition = items.indexOfFirst { it is TextHintItem }
        if (searchBarItemPosition < 0) return null

        return recyclerView.findViewHolderForAdapterPosition(searchBarItemPosition) as? SearchBarAdapter.ViewHolder
    }

    companion object
}
