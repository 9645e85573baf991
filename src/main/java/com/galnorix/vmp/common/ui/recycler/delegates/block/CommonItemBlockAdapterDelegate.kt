/*
 * Base delegate for content blocks that share one layout with a nested RecyclerView. On creation
 * it inflates ItemContentBlockBinding, lets the subclass build the holder, and calls setupViews.
 * It then attaches the holder to the state recoverer. Each bind first hands the block and payload
 * to the holder, then restores the nested list's state. Subclasses supply createViewHolder and
 * isForItem.
 */
package com.galnorix.vmp.common.ui.recycler.delegates.block

import android.view.LayoutInflater
import android.view.ViewGroup
import com.galnorix.vmp.common.ui.databinding.ItemContentBlockBinding
import com.galnorix.vmp.common.ui.recycler.delegates.BaseListItemDelegate
import com.galnorix.vmp.common.ui.recycler.items.block.ItemCommonContentBlockUi
import com.galnorix.vmp.common.ui.recycler.utils.state.NestedRecyclerViewStateRecoverImpl
import com.galnorix.vmp.common.ui.recycler.view_holders.CommonItemBlockViewHolder

abstract class CommonItemBlockAdapterDelegate<
        T : ItemCommonContentBlockUi,
        VH : CommonItemBlockViewHolder<T>
        > : BaseListItemDelegate<T, VH>() {

    /**
     * One recoverer per delegate instance, shared by every holder this delegate creates and binds.
     */
    private val stateRecoverer = NestedRecyclerViewStateRecoverImpl()

    override fun bind(item: T, viewHolder: VH, payload: List<Any>) {
        // Bind block to view holder
        viewHolder.bindBlock(item, payload)

        // Recover state for nested recycler view
        stateRecoverer.restore(viewHolder)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup): VH {
        val binding =
            ItemContentBlockBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)

        return createViewHolder(binding).also {
            it.setupViews()
            stateRecoverer.attach(it)
        }
    }

    protected abstract fun createViewHolder(binding: ItemContentBlockBinding): VH

}
