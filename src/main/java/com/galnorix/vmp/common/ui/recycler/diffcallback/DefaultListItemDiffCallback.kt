/*
 * Compares any two list items by itemId for identity and by hasSameContent for content, and is
 * what GenericItemDiffCallback returns when no registered callback matches both item classes.
 */
package com.galnorix.vmp.common.ui.recycler.diffcallback

import androidx.recyclerview.widget.DiffUtil
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem

/**
 * Стандартный колбэк, используемый как фоллбак.
 */
object DefaultListItemDiffCallback : DiffUtil.ItemCallback<BaseListItem>() {

    override fun areItemsTheSame(oldItem: BaseListItem, newItem: BaseListItem): Boolean {
        return oldItem.itemId == newItem.itemId
    }

    override fun areContentsTheSame(oldItem: BaseListItem, newItem: BaseListItem): Boolean {
        return oldItem.hasSameContent(newItem)
    }
}
