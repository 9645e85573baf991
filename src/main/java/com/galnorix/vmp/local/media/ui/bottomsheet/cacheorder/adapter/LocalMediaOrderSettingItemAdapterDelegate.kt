/*
 * Draws each ItemLocalMediaOrderElement row of the order settings list. The delegate accepts only
 * that sealed type, inflates the row binding and passes each item to its ViewHolder. The holder
 * picks a branch by subtype. Both branches tint the three decoration views with one resolved
 * color, and only Highlight shows the position label. Payloads are ignored, so every bind redraws
 * the whole row.
 */
package com.galnorix.vmp.local.media.ui.bottomsheet.cacheorder.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.galnorix.vmp.common.resources.span.color.ColorResource
import com.galnorix.vmp.common.ui.R
import com.galnorix.vmp.common.ui.recycler.delegates.BaseListItemDelegate
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.galnorix.vmp.common.ui.utils.setTextResource
import com.galnorix.vmp.local.media.databinding.ItemLocalMediaOrderElementBinding
import com.galnorix.vmp.local.media.ui.bottomsheet.cacheorder.adapter.model.ItemLocalMediaOrderElement

class LocalMediaOrderSettingItemAdapterDelegate :
    BaseListItemDelegate<ItemLocalMediaOrderElement, LocalMediaOrderSettingItemAdapterDelegate.ViewHolder>() {

    override fun bind(
        item: ItemLocalMediaOrderElement,
        viewHolder: ViewHolder,
        payload: List<Any>
    ) {
        viewHolder.bindItem(item)
    }

    override fun isForItem(item: BaseListItem): Boolean {
        return item is ItemLocalMediaOrderElement
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup): ViewHolder {
        // The row is inflated with attachToRoot set to false because RecyclerView attaches the
        // holder's view itself.
        return ViewHolder(
            ItemLocalMediaOrderElementBinding.inflate(
                LayoutInflater.from(viewGroup.context),
                viewGroup,
                false
            )
        )
    }

    class ViewHolder(
        private val binding: ItemLocalMediaOrderElementBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bindItem(item: ItemLocalMediaOrderElement) {
            // The when covers both subtypes of the sealed interface, so adding a new subtype stops
            // this from compiling until it gets a branch.
            when (item) {
                is ItemLocalMediaOrderElement.Default -> bindDefault()
                is ItemLocalMediaOrderElement.Highlight -> bindHighlight(item)
            }
        }

        fun bindDefault() {
            tintBackground(ColorResource.ofAttrColorRes(R.attr.defaultBackground))
            // The label is hidden here because holders are recycled. Without this, a holder that
            // last showed a Highlight would keep its old number.
            binding.textName.isVisible = false
        }

        fun bindHighlight(item: ItemLocalMediaOrderElement.Highlight) {
            tintBackground(ColorResource.ofAttrColorRes(R.attr.highlightBackground))
            binding.textName.apply {
                isVisible = true
                setTextResource(item.orderPositionText)

                // The color is resolved against the label's own context on every bind, so it
                // follows the current theme attribute.
                setTextColor(ColorResource.ofAttrColorRes(R.attr.highlightText).resolve(context))
            }
        }

        fun tintBackground(colorResource: ColorResource) {
            // One ColorStateList is built and shared by all three decoration views, which keeps
            // the start, middle and end pieces the same shade.
            val color = ColorStateList.valueOf(colorResource.resolve(binding.root.context))
            binding.decorationStart.backgroundTintList = color
            binding.decorationMiddle.backgroundTintList = color
            binding.decorationEnd.backgroundTintList = color
        }
    }
}
