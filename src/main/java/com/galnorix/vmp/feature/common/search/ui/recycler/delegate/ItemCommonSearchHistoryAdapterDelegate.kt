/*
 * Shows recent search queries as a row of chips, plus an icon that clears the history. The
 * delegate claims ItemCommonSearchHistoryElementUi items and creates a ViewHolder for each row.
 * Each bind hands the item to that holder, which rebuilds its chips and sends taps, long taps and
 * the clear action to the one Callback shared by every holder.
 */
package com.galnorix.vmp.feature.common.search.ui.recycler.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.galnorix.vmp.common.ui.R
import com.galnorix.vmp.common.ui.recycler.delegates.BaseListItemDelegate
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.galnorix.vmp.common.ui.utils.setOnClickAction
import com.galnorix.vmp.common.ui.utils.setOnLongClickAction
import com.galnorix.vmp.feature.common.search.ui.databinding.ItemCommonSearchHistoryElementBinding
import com.galnorix.vmp.feature.common.search.ui.databinding.ItemCommonSearchQueryChipElementBinding
import com.galnorix.vmp.feature.common.search.ui.recycler.model.ItemCommonSearchHistoryElementUi

class ItemCommonSearchHistoryAdapterDelegate(
    private val callback: Callback
) : BaseListItemDelegate<ItemCommonSearchHistoryElementUi, ItemCommonSearchHistoryAdapterDelegate.ViewHolder>() {

    interface Callback {
        fun onClearHistoryClick()
        fun onQueryClick(query: ItemCommonSearchHistoryElementUi.Query)
        fun onQueryLongClick(query: ItemCommonSearchHistoryElementUi.Query)
    }

    override fun isForItem(item: BaseListItem) = item is ItemCommonSearchHistoryElementUi

    override fun onCreateViewHolder(viewGroup: ViewGroup): ViewHolder {
        return ViewHolder(
            binding = ItemCommonSearchHistoryElementBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false),
            callback = callback,
        )
    }

    /**
     * The payload is ignored, so even a partial update rebuilds every chip.
     */
    override fun bind(item: ItemCommonSearchHistoryElementUi, viewHolder: ViewHolder, payload: List<Any>) {
        viewHolder.bind(item)
    }

    class ViewHolder(
        private val binding: ItemCommonSearchHistoryElementBinding,
        private val callback: Callback
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The clear listener does not depend on the bound item, so it is attached once per holder
         * instead of on each bind.
         */
        init {
            binding.historyIcon.setOnClickAction(::handleClearClick)
        }

        fun bind(item: ItemCommonSearchHistoryElementUi) {
            renderQueries(item.queries)
        }

        private fun renderQueries(queries: List<ItemCommonSearchHistoryElementUi.Query>) {
            with(binding.historyChipGroup) {
                val layoutInflater = LayoutInflater.from(context)
                // Holders are recycled, so chips from an earlier bind are removed first; without
                // this, a rebound row would show old and new queries together. An empty list
                // leaves the group empty.
                removeAllViews()
                queries.forEach { query ->
                    ItemCommonSearchQueryChipElementBinding.inflate(layoutInflater, this, false).root.apply {
                        chipIcon = ResourcesCompat.getDrawable(context.resources, R.drawable.ic_history, null)
                        text = query.text

                        setOnClickAction { view -> handleQueryClick(query, view) }
                        setOnLongClickAction { view -> handleQueryLongClick(query, view) }

                        // Inside apply, this is the chip, which has no addView, so the call goes
                        // to the chip group from with and appends chips in list order.
                        addView(this)
                    }
                }
            }
        }

        private fun handleClearClick(view: View) {
            callback.onClearHistoryClick()
        }

        private fun handleQueryClick(query: ItemCommonSearchHistoryElementUi.Query, view: View) {
            callback.onQueryClick(query)
        }

        /**
         * Returns true to setOnLongClickAction after notifying the callback.
         */
        private fun handleQueryLongClick(query: ItemCommonSearchHistoryElementUi.Query, view: View): Boolean {
            callback.onQueryLongClick(query)
            return true
        }

    }

}
