/*
 * List item delegate that accepts ArtistItem entries and pairs them with ArtistViewHolder.
 */
package defpackage

import android.view.ViewGroup

class PlaceholderAdapter() : BaseListItemDelegate<ArtistItem, ArtistViewHolder>() {
    /**
     * Only the runtime type decides, so ArtistItem subclasses also match and every other ListItem
     * is declined.
     */
    override fun handles(item: ListItem): Boolean {
        return item is ArtistItem
    }

    override fun createViewHolder(viewGroup: ViewGroup): ArtistViewHolder {
        TODO("Not yet implemented")
    }

    override fun bind(item: ArtistItem, viewHolder: ArtistViewHolder, payload: List<Any>) {
        TODO("Not yet implemented")
    }
}
