/*
 * Shows ItemCommonSearch items as a SearchView row. onCreateViewHolder inflates the binding and
 * gives the holder the query callback that was passed to the delegate. bind ignores payloads, and
 * on every bind the holder sets the hint, the search icon and that listener again.
 */
package com.galnorix.vmp.common.ui.recycler.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galnorix.vmp.common.ui.R
import com.galnorix.vmp.common.ui.components.SearchView
import com.galnorix.vmp.common.ui.databinding.CommonItemSearchBinding
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem

class ItemCommonSearchAdapterDelegate(
    private val queryChangeListener: (query: String) -> Unit
) : BaseListItemDelegate<ItemCommonSearch, ItemCommonSearchAdapterDelegate.ViewHolder>() {

    override fun bind(item: ItemCommonSearch, viewHolder: ViewHolder, payload: List<Any>) {
        viewHolder.bindItem(item)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup): ViewHolder {
        val binding = CommonItemSearchBinding.inflate(
            LayoutInflater.from(viewGroup.context),
            viewGroup, false
        )
        return ViewHolder(queryChangeListener, binding)
    }

    /**
     * This type check is what makes the unchecked cast to ItemCommonSearch in BaseListItemDelegate
     * hold.
     */
    override fun isForItem(item: BaseListItem): Boolean {
        return item is ItemCommonSearch
    }

    class ViewHolder(
        private val queryChangeListener: (query: String) -> Unit,
        val binding: CommonItemSearchBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bindItem(item: ItemCommonSearch) {
            // The binding's root is a SearchView, so the hint, icon and listener are set on the
            // root itself.
            val root: SearchView = binding.root
            root.hint = item.hint.resolve(root.context)
            root.setIconResource(R.drawable.ic_search)
            root.setQueryChangeListener(queryChangeListener)
        }
    }
}
