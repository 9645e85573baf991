/*
 * Adapts AdapterDelegate to typed subclasses. isForViewType asks isForItem about the item at that
 * position, and onBindViewHolder casts the item to T and the holder to VH before calling bind.
 * Those casts are unchecked, so isForItem must accept only T items.
 */
package com.galnorix.vmp.common.ui.recycler.delegates

import androidx.recyclerview.widget.RecyclerView
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

@Suppress("UNCHECKED_CAST")
abstract class BaseListItemDelegate<T: BaseListItem, VH: RecyclerView.ViewHolder> : AdapterDelegate<List<BaseListItem>>() {

    abstract fun bind(item: T, viewHolder: VH, payload: List<Any>)

    abstract fun isForItem(item: BaseListItem): Boolean

    override fun isForViewType(list: List<BaseListItem>, position: Int): Boolean {
        return isForItem(list[position])
    }

    override fun onBindViewHolder(
        items: List<BaseListItem>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        list: List<Any>
    ) {
        items[position].also { item ->
            // A single nested list in the payloads carries the actual payloads
            val resolvedPayloads = if (list.isNotEmpty() && list.first() is List<*>) {
                list.first() as List<Any>
            } else {
                list
            }
            bind(item as T, viewHolder as VH, resolvedPayloads)
        }
    }
}
