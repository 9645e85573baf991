/*
 * Sets up a horizontal RecyclerView of person items and feeds it lists from
 * ItemCommonPersonBlockUi. One adapter with a single person delegate lives as long as the binder.
 * setUpRecyclerView attaches that adapter to a view together with layout and spacing, and
 * submitBlock then swaps in each block's list.
 */
package com.galnorix.vmp.common.ui.recycler.binder

import android.content.res.Resources
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galnorix.vmp.common.ui.R
import com.galnorix.vmp.common.ui.recycler.adapter.CommonAsyncDelegateAdapter
import com.galnorix.vmp.common.ui.recycler.decorator.ItemPersonVerticalDecorator
import com.galnorix.vmp.common.ui.recycler.delegates.person.ItemPersonAdapterDelegate
import com.galnorix.vmp.common.ui.recycler.items.block.ItemCommonPersonBlockUi
import com.galnorix.vmp.common.ui.recycler.view_holders.person.ItemPersonViewHolder
import com.galnorix.vmp.common.ui.utils.dpToPx
import com.galnorix.vmp.common.ui.utils.removeAllItemDecorations

class ItemCommonPersonBlockBinder(
    private val resources: Resources,
    personClickListener: ItemPersonViewHolder.ClickListener,
) {

    private val adapter = CommonAsyncDelegateAdapter(
        delegates = listOf(
            ItemPersonAdapterDelegate(
                clickListener = personClickListener
            )
        )
    )

    fun setUpRecyclerView(recyclerView: RecyclerView) {
        // 16 dp converted to pixels becomes the decorator's side spacing.
        val startPadding = resources.dpToPx(16).toInt()
        val endPadding = resources.dpToPx(16).toInt()

        recyclerView.apply {
            setHasFixedSize(true)
            val context = context

            layoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            adapter = this@ItemCommonPersonBlockBinder.adapter
            // Clearing first keeps repeated setup on a recycled view from stacking several
            // decorators.
            removeAllItemDecorations()
            // spanCountRes is passed as a resource id, while the between-item space is resolved to
            // pixels here.
            addItemDecoration(
                ItemPersonVerticalDecorator(
                    context = context,
                    spanCountRes = R.dimen.person_items_at_time,
                    spaceSide = startPadding,
                    spaceBetween = resources.getDimensionPixelSize(R.dimen.person_item_vertical_space),
                )
            )
        }
    }

    fun submitBlock(block: ItemCommonPersonBlockUi) {
        // Assigning items hands the list to AsyncListDiffer, which diffs it against the current
        // list off the main thread before updating the view.
        adapter.items = block.personList
    }

}
