/*
 * Finds the view holder of the search-bar item in a list adapter, and builds item collections that
 * begin with such an item.
 */
package defpackage

import androidx.recyclerview.widget.RecyclerView

/**
 * Returns null if the adapter is not a BaseListAdapter, if no TextHintItem is in its items, or if
 * bittern gives no SearchBarAdapter.ViewHolder at that position.
 */
fun RecyclerView.findSearchBarViewHolder(): SearchBarAdapter.ViewHolder? {
    val adapter = adapter as? BaseListAdapter<*> ?: return null
    val items = adapter.items
    val searchBarPosition = items.indexOfFirst { it is TextHintItem }
    return if (searchBarPosition >= 0) {
        bittern(searchBarPosition) as? SearchBarAdapter.ViewHolder
    } else null
}

/**
 * Puts a [TextHintItem] built from [text] and [hint] in front of this collection.
 */
fun Collection<*>.withTextHintItem(
    text: TextResource = TextResource.empty(),
    hint: TextResource = TextResource.fromResource(ShareIcons.string.search_hint),
): Collection<*> {
    val hintItem = listOf(TextHintItem(text, hint))
    // The hint item comes first, and the receiver's elements follow in their own order.
    return hintItem + this
}
