/*
 * Diff rules for the track rows of the edit-playlist list. The identity and content checks are
 * handed to the shared default callback, while the change payload comes from the row's own content
 * comparison. itemClass names the row type these rules apply to.
 */
package com.galnorix.vmp.vk.playlist.ui.edit.adapter

import com.galnorix.vmp.common.ui.recycler.diffcallback.DefaultListItemDiffCallback
import com.galnorix.vmp.common.ui.recycler.diffcallback.GenericItemCallbackEntity
import com.galnorix.vmp.vk.playlist.ui.edit.adapter.model.VkEditPlaylistTrackItemUi

internal object TrackItemCallback : GenericItemCallbackEntity<VkEditPlaylistTrackItemUi>() {

    override val itemClass: Class<VkEditPlaylistTrackItemUi> = VkEditPlaylistTrackItemUi::class.java

    override fun areContentsTheSame(
        oldItem: VkEditPlaylistTrackItemUi,
        newItem: VkEditPlaylistTrackItemUi
    ): Boolean {
        return DefaultListItemDiffCallback.areContentsTheSame(oldItem, newItem)
    }

    override fun areItemsTheSame(
        oldItem: VkEditPlaylistTrackItemUi,
        newItem: VkEditPlaylistTrackItemUi
    ): Boolean {
        // Rows that match here but differ in content are rebound in place rather than replaced,
        // and the payload below decides whether that rebind animates.
        return DefaultListItemDiffCallback.areItemsTheSame(oldItem, newItem)
    }

    // A non-null payload makes the track item animate its add button
    override fun getChangePayload(
        oldItem: VkEditPlaylistTrackItemUi,
        newItem: VkEditPlaylistTrackItemUi
    ): Any? = if (oldItem.hasSameContent(newItem)) true else null
}
