/*
 * Base DiffUtil item callback for ListItem types that hands both identity and content checks to
 * ItemDiffHelper. Subclasses only supply their item class.
 */
package defpackage

import androidx.recyclerview.widget.DiffUtil

abstract class ItemDiffCallback<T : ListItem> : DiffUtil.ItemCallback<T>() {

    abstract fun itemClass(): Class<T>

    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
        return ItemDiffHelper.areContentsTheSame(oldItem, newItem)
    }

    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
        return ItemDiffHelper.areItemsTheSame(oldItem, newItem)
    }
}
