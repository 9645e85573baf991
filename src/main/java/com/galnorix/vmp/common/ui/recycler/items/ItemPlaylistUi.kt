/*
 * Playlist rows are keyed by uiId rather than id, so two entries for the same playlist with
 * different uiId values are separate list items. Vertical, the only variant here, compares every
 * displayed field to decide whether content is the same.
 */
package com.galnorix.vmp.common.ui.recycler.items

import com.galnorix.vmp.common.resources.span.string.SpannableStringResource
import com.galnorix.vmp.common.resources.span.string.text.TextResource

sealed class ItemPlaylistUi(
    val id: String,
    override val uiId: String,
    val title: SpannableStringResource,
    val ownerName: TextResource,
    val cover: String?,
    val isExplicit: Boolean,
    val year: String?,
) : BlockListItem {

    override val itemId: String
        get() = uiId

    class Vertical(
        id: String,
        uiId: String,
        title: SpannableStringResource,
        ownerName: TextResource,
        cover: String?,
        isExplicit: Boolean,
        year: String?,
        val isNew: Boolean,
    ) : ItemPlaylistUi(id, uiId, title, ownerName, cover, isExplicit, year) {
        override fun hasSameContent(item: BaseListItem): Boolean {
            // Any non-Vertical item counts as different content. id and uiId are left out because
            // areItemsTheSame has already matched itemId.
            if (item !is Vertical) return false
            return title == item.title
                    && ownerName == item.ownerName
                    && cover == item.cover
                    && isExplicit == item.isExplicit
                    && year == item.year
                    && isNew == item.isNew
        }
    }
}
