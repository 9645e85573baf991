/*
 * Shows ItemProxyUi entries as list rows. isForItem claims them, onCreateViewHolder inflates one
 * ItemProxyBinding per holder, and bind fills it through bindItem. Taps return through the
 * ViewHolder to the constructor's onItemClick callback, which every holder shares.
 */
package com.galnorix.vmp.feature.main.proxy.ui.screen.proxyconfig.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galnorix.vmp.common.ui.recycler.delegates.BaseListItemDelegate
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.galnorix.vmp.common.ui.recycler.view_holders.ClickableViewHolder
import com.galnorix.vmp.common.ui.utils.setSpannableResourceText
import com.galnorix.vmp.common.ui.utils.setTextResource
import com.galnorix.vmp.feature.main.proxy.ui.databinding.ItemProxyBinding
import com.galnorix.vmp.feature.main.proxy.ui.screen.proxyconfig.model.ItemProxyUi

class ProxyConfigItemAdapterDelegate(
    private val onItemClick: (ItemProxyUi) -> Unit
) : BaseListItemDelegate<ItemProxyUi, ProxyConfigItemAdapterDelegate.ViewHolder>() {

    override fun isForItem(item: BaseListItem): Boolean {
        return item is ItemProxyUi
    }

    /**
     * Payloads are ignored, so even a partial change rebinds both texts in full.
     */
    override fun bind(
        item: ItemProxyUi,
        viewHolder: ViewHolder,
        payload: List<Any>
    ) {
        viewHolder.bindItem(item)
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup
    ): ViewHolder {
        // Inflating with attachToRoot false lets the RecyclerView attach the row itself while the
        // row still gets the parent's layout params.
        return ViewHolder(
            binding = ItemProxyBinding.inflate(
                LayoutInflater.from(viewGroup.context), viewGroup, false
            ),
            onItemClick = onItemClick,
        )
    }

    class ViewHolder(
        private val binding: ItemProxyBinding,
        private val onItemClick: (ItemProxyUi) -> Unit
    ) : ClickableViewHolder<ItemProxyUi>(
        binding.root
    ) {

        fun bindItem(item: ItemProxyUi) {
            // Records the shown item on the holder before the texts are set, and a recycled holder
            // overwrites the previous item here.
            this.currentItem = item

            binding.textFirst.setTextResource(item.name)
            // description may be null and is passed on unchanged to setSpannableResourceText.
            binding.textSecond.setSpannableResourceText(item.description)
        }

        override fun onItemClick(
            view: View,
            item: ItemProxyUi
        ) {
            onItemClick.invoke(item)
        }
    }
}
