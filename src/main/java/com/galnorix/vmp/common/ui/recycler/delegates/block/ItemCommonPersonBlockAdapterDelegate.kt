/*
 * Draws person blocks. The delegate claims ItemCommonPersonBlockUi items and builds holders wired
 * to a single CommonPersonBlockClickListener. Each holder hands nested list setup and content to
 * an ItemCommonPersonBlockBinder. It turns person clicks and the block's action button into
 * PersonClick and ShowAllClick events, both tagged with the block currently bound.
 */
package com.galnorix.vmp.common.ui.recycler.delegates.block

import androidx.recyclerview.widget.RecyclerView
import com.galnorix.vmp.common.ui.databinding.ItemContentBlockBinding
import com.galnorix.vmp.common.ui.recycler.binder.ItemCommonPersonBlockBinder
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.galnorix.vmp.common.ui.recycler.items.ItemPersonUi
import com.galnorix.vmp.common.ui.recycler.items.block.ItemCommonPersonBlockUi
import com.galnorix.vmp.common.ui.recycler.view_holders.CommonItemBlockViewHolder
import com.galnorix.vmp.common.ui.recycler.view_holders.person.ItemPersonViewHolder

/**
 * Рисует [ItemCommonPersonBlockUi]
 */
class ItemCommonPersonBlockAdapterDelegate(
        private val blockClickListener: CommonPersonBlockClickListener
) : CommonItemBlockAdapterDelegate<ItemCommonPersonBlockUi, ItemCommonPersonBlockAdapterDelegate.ViewHolder>() {

    override fun isForItem(item: BaseListItem): Boolean {
        return item is ItemCommonPersonBlockUi
    }

    override fun createViewHolder(binding: ItemContentBlockBinding): ViewHolder {
        return ViewHolder(binding, blockClickListener)
    }

    /**
     * Рисует блок авторов
     */
    class ViewHolder(
            binding: ItemContentBlockBinding,
            private val blockClickListener: CommonPersonBlockClickListener
    ) : CommonItemBlockViewHolder<ItemCommonPersonBlockUi>(binding) {

        /**
         * Created once per holder and reused for every block it shows. The click callback reads
         * currentBlockItem when the click happens, so the event names the block bound at that
         * moment, not the one bound when the holder was made.
         */
        private val binder = ItemCommonPersonBlockBinder(
                itemView.resources,
                object : ItemPersonViewHolder.ClickListener {
                    override fun onPersonClick(person: ItemPersonUi) {
                        blockClickListener.onEvent(
                                CommonPersonBlockClickListener.Event.PersonClick(person, currentBlockItem)
                        )
                    }

                })

        /**
         * The whole block goes to the binder. The recyclerView and payload arguments are not used
         * here.
         */
        override fun bindNestedItems(recyclerView: RecyclerView, block: ItemCommonPersonBlockUi, payload: List<Any>) {
            // Set list
            binder.submitBlock(block)
        }

        override fun onActionButtonClick(block: ItemCommonPersonBlockUi) {
            // Reports currentBlockItem rather than the block argument.
            blockClickListener.onEvent(
                    CommonPersonBlockClickListener.Event.ShowAllClick(currentBlockItem)
            )
        }

        override fun configureNestedRecyclerView(recyclerView: RecyclerView) {
            binder.setUpRecyclerView(recyclerView)
        }
    }
}
