/*
 * Lets RecyclerView's DiffUtil compare Item2 entries by passing identity, content equality and
 * change payload checks straight to ItemDiffHelper.
 */
package defpackage

object PlaylistDiffCallback: androidx.recyclerview.widget.DiffUtil.ItemCallback<Item2>() {
    override fun areItemsTheSame(oldItem: Item2, newItem: Item2): Boolean = ItemDiffHelper.areItemsTheSame(oldItem, newItem)

    override fun areContentsTheSame(oldItem: Item2, newItem: Item2): Boolean = ItemDiffHelper.areContentsTheSame(oldItem, newItem)

    override fun getChangePayload(oldItem: Item2, newItem: Item2): Any? = ItemDiffHelper.getChangePayload(oldItem, newItem)
}
