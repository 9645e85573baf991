/*
 * Tells DiffUtil how catalog list items compare, passing identity and content checks to
 * DefaultListItemDiffCallback and adding a change payload only for track-list blocks.
 */
package com.galnorix.vmp.vk.catalog.section.ui.screen.adapter.diffcallback

import androidx.recyclerview.widget.DiffUtil
import com.galnorix.vmp.common.ui.recycler.diffcallback.DefaultListItemDiffCallback
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.galnorix.vmp.common.ui.recycler.items.block.ItemCommonTrackListBlockUi

internal object CatalogListDiffCallback: DiffUtil.ItemCallback<BaseListItem>() {
    override fun areItemsTheSame(oldItem: BaseListItem, newItem: BaseListItem): Boolean {
        return DefaultListItemDiffCallback.areItemsTheSame(oldItem, newItem)
    }

    override fun areContentsTheSame(
        oldItem: BaseListItem,
        newItem: BaseListItem
    ): Boolean {
        return DefaultListItemDiffCallback.areContentsTheSame(oldItem, newItem)
    }

    /**
     * DiffUtil calls this only for pairs that are the same item with different contents. Two
     * track-list blocks return true, so the adapter gets a non-null payload and can rebind that
     * row partially. Any other pair returns null and gets a full rebind.
     */
    override fun getChangePayload(
        oldItem: BaseListItem,
        newItem: BaseListItem
    ): Any? {
        return when {
            oldItem is ItemCommonTrackListBlockUi &&
                    newItem is ItemCommonTrackListBlockUi -> true

            else -> null
        }
    }
}
