package com.galnorix.vmp.vk.integration.ui.mapper

import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.mapper.TitleWithSubtitleMapper
import com.galnorix.vmp.common.ui.recycler.items.ItemPlaylistUi
import com.galnorix.vmp.vk.integration.model.item.VkPlaylistItem

internal object VkPlaylistItemToUiMapper {

    /**
     * Both ids are kept. The playlist's own id goes to playlistId, and its composite id becomes
     * the list item id.
     */
    fun mapPlaylistItem(playlistItem: VkPlaylistItem) = ItemPlaylistUi.Vertical(
        playlistId = playlistItem.id,
        id = playlistItem.compositeId,
        title = TitleWithSubtitleMapper.map(
            title = playlistItem.title,
            subtitle = playlistItem.subTitle
        ),
        subtitle = TextResource.fromString(playlistItem.ownerName),
        cover = playlistItem.cover,
        isExplicit = playlistItem.isExplicit,
        year = playlistItem.year,
        unseenIndicator = playlistItem.isNew
    )
}
