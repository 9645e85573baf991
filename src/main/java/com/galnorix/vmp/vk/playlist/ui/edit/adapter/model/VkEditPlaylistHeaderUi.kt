/*
 * Header row of the playlist edit list: identity rests on uiId alone, and hasSameContent compares
 * title, description and coverState to spot visible changes.
 */
package com.galnorix.vmp.vk.playlist.ui.edit.adapter.model

import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.galnorix.vmp.vk.playlist.ui.binder.VkEditPlaylistHeaderBinder

internal data class VkEditPlaylistHeaderUi(
    override val uiId: String,
    val title: String?,
    val description:String?,
    val coverState:VkEditPlaylistHeaderBinder.CoverState
) : BaseListItem {

    override val itemId: String
        get() = uiId

    /**
     * Replaces data-class equality, so copies with the same uiId but a different title are still
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is VkEditPlaylistHeaderUi) return false

        return uiId == other.uiId
    }

    override fun hashCode(): Int {
        return uiId.hashCode()
    }

    override fun hasSameContent(item: BaseListItem): Boolean {
        if (item !is VkEditPlaylistHeaderUi) return false

        return title == item.title
                && description == item.description
                && coverState == item.coverState
    }
}
