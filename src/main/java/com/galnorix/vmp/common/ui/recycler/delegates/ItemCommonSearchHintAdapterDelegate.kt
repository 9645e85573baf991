/*
 * Shows ItemCommonSearchHint rows with a label and a trailing icon that fire two separate
 * callbacks. The callbacks come either as two lambdas or from one
 * CommonSearchHintItemClickListener, and each new ViewHolder receives them when it is created.
 * bind ignores payloads and sets the label text from the item's hint.
 */
package com.galnorix.vmp.common.ui.recycler.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galnorix.vmp.common.ui.databinding.CommonItemSearchHintBinding
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.galnorix.vmp.common.ui.recycler.view_holders.ClickableViewHolder
import com.galnorix.vmp.common.ui.utils.setTextResource

class ItemCommonSearchHintAdapterDelegate(
    private val onHintClick: (hint: ItemCommonSearchHint) -> Unit,
    private val onHintPlaceClick: (hint: ItemCommonSearchHint) -> Unit
) : BaseListItemDelegate<ItemCommonSearchHint, ItemCommonSearchHintAdapterDelegate.ViewHolder>() {

    /**
     * Both method references are bound to this one listener instance, so each click type reaches
     * the same object.
     */
    constructor(clickListener: CommonSearchHintItemClickListener) : this(
        clickListener::onHintClick, clickListener::onHintPlaceClick
    )

    override fun bind(
        item: ItemCommonSearchHint,
        viewHolder: ViewHolder,
        payload: List<Any>
    ) {
        viewHolder.bind(item)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup): ViewHolder {
        val binding = CommonItemSearchHintBinding.inflate(
            LayoutInflater.from(viewGroup.context),
            viewGroup, false
        )
        return ViewHolder(binding, onHintClick, onHintPlaceClick)
    }

    override fun isForItem(item: BaseListItem): Boolean {
        return item is ItemCommonSearchHint
    }

    class ViewHolder(
        private val binding: CommonItemSearchHintBinding,
        private val onHintClick: (hint: ItemCommonSearchHint) -> Unit,
        private val onHintPlaceClick: (hint: ItemCommonSearchHint) -> Unit
    ) : ClickableViewHolder<ItemCommonSearchHint>(binding.root) {

        init {
            // This listener is set once per holder and reads currentItem when the click happens,
            // not when the listener is set.
            binding.trailingIcon.setOnClickListener { onHintPlaceClick(currentItem) }
        }

        override fun bind(item: ItemCommonSearchHint) {
            super.bind(item)
            binding.label.setTextResource(item.hint)
        }

        /**
         * Taps routed through ClickableViewHolder go to onHintClick, while the trailing icon goes
         * to onHintPlaceClick.
         */
        override fun onItemClick(view: View, item: ItemCommonSearchHint) {
            onHintClick(item)
        }
    }
}
