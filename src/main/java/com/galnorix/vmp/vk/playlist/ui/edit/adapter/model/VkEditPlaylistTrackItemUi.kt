/*
 * Track row of the playlist edit list, identified by uiId alone; content checks compare the
 * displayed fields, and isAdded is compared only in the BaseListItem overload.
 */
package com.galnorix.vmp.vk.playlist.ui.edit.adapter.model

import com.galnorix.vmp.common.resources.span.string.SpannableStringResource
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem

data class VkEditPlaylistTrackItemUi(
    override val uiId: String,
    val title:SpannableStringResource,
    val subTitle:TextResource,
    val cover:String?,
    val explicit:Boolean,
    val isAdded:Boolean
) : BaseListItem {

    override val itemId: String
        get() = uiId

    override fun equals(other: Any?): Boolean {
        if (other !is VkEditPlaylistTrackItemUi) return false

        return uiId == other.uiId
    }

    override fun hashCode(): Int {
        return uiId.hashCode()
    }

    override fun hasSameContent(item: BaseListItem): Boolean {
        if (item !is VkEditPlaylistTrackItemUi) return false

        // After the smart cast this calls the typed overload below, not itself, then adds the
        // isAdded check.
        return hasSameContent(item) && isAdded == item.isAdded
    }

    /**
     * Leaves out isAdded, so rows that differ only in that flag count as equal here.
     */
    fun hasSameContent(item: VkEditPlaylistTrackItemUi): Boolean {
        return title == item.title
                && subTitle == item.subTitle
                && cover == item.cover
                && explicit == item.explicit
    }
}
