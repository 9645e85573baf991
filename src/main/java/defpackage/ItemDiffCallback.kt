/*
 * Supplies DiffUtil with item and content checks, delegating both to ItemDiffHelper.
 */
package defpackage

import androidx.recyclerview.widget.DiffUtil

object ItemDiffCallback: DiffUtil.ItemCallback<ListItem>() {
    override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean =
        ItemDiffHelper.areItemsTheSame(oldItem, newItem)

    override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean =
        ItemDiffHelper.areContentsTheSame(oldItem, newItem)

    /**
     * A non-null payload lets the adapter rebind only partially. Here that happens only when both
     * items are ItemCommonTrackListBlock, and every other pair gets null.
     */
    override fun getChangePayload(oldItem: ListItem, newItem: ListItem): Any? {
        return if (oldItem is ItemCommonTrackListBlock && newItem is ItemCommonTrackListBlock) {
            true
        } else {
            null
        }
    }
}
