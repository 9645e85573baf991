/*
 * Shows popular search queries as a row of chips, each with a search icon. The delegate claims
 * ItemCommonSearchPopularQueriesElementUi items and builds holders around the shared Callback. On
 * each bind the holder rebuilds the chip group from the item's queries. Only plain taps are wired;
 * each tap passes its own query to the callback.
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
import com.galnorix.vmp.feature.common.search.ui.databinding.ItemCommonSearchPopularElementBinding
import com.galnorix.vmp.feature.common.search.ui.databinding.ItemCommonSearchQueryChipElementBinding
import com.galnorix.vmp.feature.common.search.ui.recycler.model.ItemCommonSearchPopularQueriesElementUi

class ItemCommonSearchPopularQueriesAdapterDelegate(
    private val callback: Callback,
) : BaseListItemDelegate<ItemCommonSearchPopularQueriesElementUi, ItemCommonSearchPopularQueriesAdapterDelegate.ViewHolder>() {

    interface Callback {
        fun onQueryClick(query: ItemCommonSearchPopularQueriesElementUi.Query)
    }

    override fun isForItem(item: BaseListItem) = item is ItemCommonSearchPopularQueriesElementUi

    override fun onCreateViewHolder(viewGroup: ViewGroup): ViewHolder {
        return ViewHolder(
            binding = ItemCommonSearchPopularElementBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false),
            callback = callback,
        )
    }

    /**
     * The payload is ignored, so every bind fully rebuilds the chips.
     */
    override fun bind(item: ItemCommonSearchPopularQueriesElementUi, viewHolder: ViewHolder, payload: List<Any>) {
        viewHolder.bind(item)
    }

    class ViewHolder(
        private val binding: ItemCommonSearchPopularElementBinding,
        private val callback: Callback,
    ): RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ItemCommonSearchPopularQueriesElementUi) {
            renderQueries(item.queries)
        }

        private fun renderQueries(queries: List<ItemCommonSearchPopularQueriesElementUi.Query>) {
            with(binding.popularChipGroup) {
                val layoutInflater = LayoutInflater.from(context)
                // Recycled holders still carry chips from their last item, so the group is cleared
                // before new chips are added; an empty query list leaves no chips.
                removeAllViews()
                queries.forEach { query ->
                    ItemCommonSearchQueryChipElementBinding.inflate(layoutInflater, this, false).root.apply {
                        chipIcon = ResourcesCompat.getDrawable(context.resources, R.drawable.ic_search, null)
                        text = query.text

                        setOnClickAction { view -> handleQueryClick(query, view) }

                        // Here this is the chip, so addView goes to the chip group receiver.
                        addView(this)
                    }
                }
            }
        }

        private fun handleQueryClick(query: ItemCommonSearchPopularQueriesElementUi.Query, view: View) {
            callback.onQueryClick(query)
        }

    }

}
