/*
 * Decides for a list differ whether snippet block items are the same entry and whether their
 * content changed, deferring all other item types to the shared default callback.
 */
package com.galnorix.vmp.vk.snippets.ui.screen.adapter.diffutil

import androidx.recyclerview.widget.DiffUtil
import com.galnorix.vmp.common.ui.recycler.diffcallback.DefaultListItemDiffCallback
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.galnorix.vmp.vk.snippets.ui.screen.model.ItemSnippetBlockUi

internal object SnippetBlockItemDiffUtil : DiffUtil.ItemCallback<BaseListItem>() {
    override fun areItemsTheSame(oldItem: BaseListItem, newItem: BaseListItem): Boolean {
        return if (oldItem is ItemSnippetBlockUi && newItem is ItemSnippetBlockUi) {
            oldItem.id == newItem.id
        } else {
            // Covers non-block items and mixed pairs, such as a block compared with another item
            // type.
            DefaultListItemDiffCallback.areItemsTheSame(oldItem, newItem)
        }
    }

    override fun areContentsTheSame(oldItem: BaseListItem, newItem: BaseListItem): Boolean {
        if (oldItem !is ItemSnippetBlockUi || newItem !is ItemSnippetBlockUi) {
            return DefaultListItemDiffCallback.areContentsTheSame(oldItem, newItem)
        }

        // The block's own fields are checked first, then its tracks by position, so reordered
        // tracks count as changed content.
        if (!oldItem.hasSameContent(newItem)) return false
        if (oldItem.items.size != newItem.items.size) return false

        oldItem.items.forEachIndexed { index, oldTrack ->
            if (!oldTrack.hasSameContent(newItem.items[index])) return false

        }

        return true
    }

    /**
     * Any non-null payload makes RecyclerView rebind the existing holder in place, with no
     * crossfade; Unit carries no data.
     */
    override fun getChangePayload(oldItem: BaseListItem, newItem: BaseListItem): Any? = Unit
}
