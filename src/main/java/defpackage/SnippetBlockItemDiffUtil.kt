/*
 * A DiffUtil callback that matches snippet block items by itemId. Their contents are equal when
 * they are the same kind and each track matches its counterpart at the same index. Any other pair
 * of items is delegated to ItemDiffHelper.
 */
package defpackage

import androidx.recyclerview.widget.DiffUtil

object SnippetBlockItemDiffUtil : DiffUtil.ItemCallback<Item2>() {
    override fun areItemsTheSame(oldItem: Item2, newItem: Item2): Boolean {
        return if (oldItem is ItemSnippetBlockUi && newItem is ItemSnippetBlockUi) {
            oldItem.itemId() == newItem.itemId()
        } else {
            ItemDiffHelper.areItemsTheSame(oldItem, newItem)
        }
    }

    override fun areContentsTheSame(oldItem: Item2, newItem: Item2): Boolean {
        return if (oldItem is ItemSnippetBlockUi && newItem is ItemSnippetBlockUi) {
            when {
                !oldItem.isSameKind(newItem) -> false
                // This size check must come first, or indexing newItem.tracks() below could go out
                // of bounds.
                oldItem.tracks().size != newItem.tracks().size -> false
                else -> oldItem.tracks().withIndex().all { (index, track) ->
                    track.isSameContent(newItem.tracks()[index])
                }
            }
        } else {
            ItemDiffHelper.areContentsTheSame(oldItem, newItem)
        }
    }

    /**
     * A non-null payload makes each content change be dispatched with a payload rather than as a
     * plain change.
     */
    override fun getChangePayload(oldItem: Item2, newItem: Item2): Any? = Unit
}
