/*
 * Renders ItemSelectionElement rows in a list: the delegate claims those items, inflates a binding
 * per row and hands it to a view holder that fills the title, optional subtitle, icon, selection
 * state and optional indicator. Row clicks are forwarded to the onItemClick callback given at
 * construction.
 */
package defpackage

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class ItemSelectionElementAdapterDelegate(
    val onItemClick: (item: ItemSelectionElement) -> Unit
) :
    BaseListItemDelegate<ItemSelectionElement, ItemSelectionElementAdapterDelegate.ViewHolder>() {
    override fun isForItem(item: ListItem): Boolean {
        return item is ItemSelectionElement
    }

    override fun onBindViewHolder(
        item: ItemSelectionElement,
        viewHolder: ViewHolder,
        payload: MutableList<Any>
    ) {
        viewHolder.bindItem(item)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup): ViewHolder {
        val binding =
            ItemSelectionElementBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return ViewHolder(binding, onItemClick)
    }

    class ViewHolder(
        private val binding: ItemSelectionElementBinding,
        val onItemClick: (item: ItemSelectionElement) -> Unit
    ) :
        ItemViewHolder<ItemSelectionElement>(binding.root) {
        fun bindItem(item: ItemSelectionElement) {
            super.bind(item)

            // Set on every bind so a recycled row never keeps the previous item's selection.
            binding.root.isSelected = item.isSelected

            binding.run {
                textSelectionItemTitle.bindText(item.title)
                textSelectionItemSubTitle.bindTextOrGone(item.subtitle)

                imageSelectionItemIcon.loadIcon(item.icon)

                bindIndicator(item.indicator)
            }
        }

        /**
         * A null indicator hides the image; otherwise the image is shown, loaded from the
         * indicator's resource and tinted. Visibility is set on both paths because rows are
         * recycled.
         */
        private fun bindIndicator(indicator: ItemSelectionElement.Indicator?) {
            val imageSelectionItemIndicator = binding.imageSelectionItemIndicator
            if (indicator == null) {
                imageSelectionItemIndicator.visibility = View.GONE
            } else {
                imageSelectionItemIndicator.visibility = View.VISIBLE
                imageSelectionItemIndicator.loadIndicator(indicator.resource)
                imageSelectionItemIndicator.setTint(indicator.tint)
            }
        }

        /**
         * Clicks go straight to the delegate's callback with the bound item.
         */
        override fun onClick(view: View, item: ItemSelectionElement) = onItemClick(item)
    }
}
