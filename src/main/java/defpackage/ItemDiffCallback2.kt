/*
 * Sends each DiffUtil comparison to the registered per-class callback whose itemClass matches the
 * runtime classes of both items, and falls back to ItemDiffHelper otherwise.
 */
package defpackage

import androidx.recyclerview.widget.DiffUtil

internal class ItemDiffCallback2(
    private val callbacks: Set<ItemDiffCallback<*>>,
) : DiffUtil.ItemCallback<Item2>() {

    override fun areItemsTheSame(oldItem: Item2, newItem: Item2): Boolean =
        findCallback(oldItem, newItem).areItemsTheSame(oldItem, newItem)

    override fun areContentsTheSame(oldItem: Item2, newItem: Item2): Boolean =
        findCallback(oldItem, newItem).areContentsTheSame(oldItem, newItem)

    override fun getChangePayload(oldItem: Item2, newItem: Item2): Any? =
        findCallback(oldItem, newItem).getChangePayload(oldItem, newItem)

    /**
     * Both items must have that exact class, so an old item and a new item of different subclasses
     * go to ItemDiffHelper; if several callbacks share a class, the first one found in the set
     * wins.
     */
    fun findCallback(oldItem: Item2, newItem: Item2): DiffUtil.ItemCallback<Item2> {
        return (callbacks.find {
            val itemClass = it.itemClass()
            itemClass == oldItem.javaClass && itemClass == newItem.javaClass
        } ?: ItemDiffHelper) as DiffUtil.ItemCallback<Item2>
    }

}
