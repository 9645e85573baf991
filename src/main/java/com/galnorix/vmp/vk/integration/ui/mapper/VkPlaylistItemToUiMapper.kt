package com.galnorix.vmp.vk.integration.ui.mapper

import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.mapper.TitleWithSubtitleMapper
import com.galnorix.vmp.common.ui.recycler.items.ItemPlaylistUi
import com.galnorix.vmp.vk.integration.model.item.VkPlaylistItem

internal object VkPlaylistItemToUiMapper {

    /**
     * Both ids are kept. The playlist's own id goes to id, and its composite id becomes
     * the list item's uiId.
     */
    fun mapPlaylistItem(playlistItem: VkPlaylistItem) = ItemPlaylistUi.Vertical(
        id = playlistItem.id,
        uiId = playlistItem.compositeId,
        title = TitleWithSubtitleMapper.map(
            title = playlistItem.title,
            subTitle = playlistItem.subTitle
        ),
        ownerName = TextResource.fromString(playlistItem.ownerName),
        cover = playlistItem.cover,
        isExplicit = playlistItem.explicit,
        year = playlistItem.year,
        isNew = playlistItem.isNew
    )
}
