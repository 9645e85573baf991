/*
 * List delegate that inflates and binds rows for ItemCommonSearchHint items, sending two kinds of
 * click to the callbacks it is built with. A click on the row reaches onHintClick through
 * onItemClick. The place button calls onHintPlaceClick with the holder's current item. The
 * secondary constructor takes both callbacks from an ItemListener.
 */
package defpackage

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class SearchHintDelegate(
    private val onHintClick: (ItemCommonSearchHint) -> Unit,
    private val onHintPlaceClick: (ItemCommonSearchHint) -> Unit
) : BaseListItemDelegate<ItemCommonSearchHint, SearchHintDelegate.ViewHolder>() {

    override fun onCreateViewHolder(viewGroup: ViewGroup): ViewHolder {
        val item = ItemCommonSearchHintBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return ViewHolder(item, onHintClick, onHintPlaceClick)
    }

    override fun isForViewType(item: ListItem): Boolean {
        return item is ItemCommonSearchHint
    }

    override fun onBindViewHolder(item: ItemCommonSearchHint, viewHolder: ViewHolder, payload: List<Any?>) {
        viewHolder.bind(item)
    }

    class ViewHolder(
        private val binding: ItemCommonSearchHintBinding,
        private val onHintClick: (ItemCommonSearchHint) -> Unit,
        private val onHintPlaceClick: (ItemCommonSearchHint) -> Unit
    ) : ItemViewHolder<ItemCommonSearchHint>(binding.root) {

        init {
            // The listener is set once per holder, so it reads the bound item through currentItem
            // at click time instead of capturing an item.
            binding.buttonHintPlace.setOnClickListener { onHintPlaceClick(currentItem()) }
        }

        override fun onItemClick(view: View, item: ItemCommonSearchHint) {
            onHintClick(item)
        }

        fun bind(item: ItemCommonSearchHint) {
            super.bindItem(item)
            binding.textSearchHint.applyText(item.hintText())
        }
    }

    constructor(clickListener: ItemListener) : this(clickListener::onHintClick, clickListener::onHintPlaceClick)
}
