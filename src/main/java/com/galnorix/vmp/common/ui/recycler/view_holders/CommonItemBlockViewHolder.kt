/*
 * Base holder for a titled content block that hosts a nested RecyclerView, with subclasses
 * deciding how the inner list is configured and filled and what the action button does. setupViews
 * wires the inner list and button once, and bindBlock stores the block and then refreshes the
 * title, the button's visibility and the nested items. The stored block's itemId is the key under
 * which RecyclerViewStateRecover tracks the nested list's state, and recyclerView is the list it
 * tracks.
 */
package com.galnorix.vmp.common.ui.recycler.view_holders

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.galnorix.vmp.common.ui.databinding.ItemContentBlockBinding
import com.galnorix.vmp.common.ui.recycler.items.block.ItemCommonContentBlockUi
import com.galnorix.vmp.common.ui.recycler.utils.state.RecyclerViewStateRecover
import com.galnorix.vmp.common.ui.utils.setTextResource

abstract class CommonItemBlockViewHolder<T : ItemCommonContentBlockUi>(internal val binding: ItemContentBlockBinding)
    : RecyclerView.ViewHolder(binding.root), RecyclerViewStateRecover.ViewHolder.NestedRecyclerView {

    lateinit var currentBlockItem: T

    override val key: String
        get() = currentBlockItem.itemId

    override val recyclerView: RecyclerView
        get() = binding.recyclerView

    /**
     * Must run before key is read or actionButton is tapped, because both read currentBlockItem.
     */
    fun bindBlock(block: T, payload: List<Any>) {
        currentBlockItem = block

        binding.titleView.setTextResource(block.title)
        binding.actionButton.isVisible = block.hasMore

        with(binding.recyclerView) {
            // The payload is passed through so subclasses can apply partial updates instead of a
            // full rebind.
            bindNestedItems(this, block, payload)
        }
    }

    fun setupViews() {
        with(binding.recyclerView) {
            configureNestedRecyclerView(this)
            // The inner list does not dispatch nested scroll events to its parent.
            isNestedScrollingEnabled = false
        }

        binding.actionButton.setOnClickListener {
            // The block is read when the tap happens, so the one from the latest bindBlock is
            // used, not one captured at setup.
            onActionButtonClick(currentBlockItem)
        }
    }

    protected abstract fun onActionButtonClick(block: T)
    protected abstract fun bindNestedItems(recyclerView: RecyclerView, block: T, payload: List<Any>)
    protected abstract fun configureNestedRecyclerView(recyclerView: RecyclerView)
}
