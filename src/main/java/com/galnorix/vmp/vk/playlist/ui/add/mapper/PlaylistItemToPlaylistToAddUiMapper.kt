package com.galnorix.vmp.vk.playlist.ui.add.mapper

import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.R
import com.galnorix.vmp.common.ui.recycler.items.ItemPlaylistUi
import com.galnorix.vmp.vk.integration.model.item.VkPlaylistItem
import com.galnorix.vmp.vk.integration.ui.mapper.VkPlaylistItemToUiMapper

internal object PlaylistItemToPlaylistToAddUiMapper {
    fun mapToAddUi(playlistItem: VkPlaylistItem): ItemPlaylistUi {
        val baseUi = VkPlaylistItemToUiMapper.mapPlaylistItem(playlistItem)
        // Reuses the generic playlist mapping, then rebuilds it as a vertical item. isOwn is
        // always false here, and the track count uses plural selection with the number itself as
        // the format argument.
        return ItemPlaylistUi.Vertical(
            id = baseUi.id,
            uiId = baseUi.id,
            title = baseUi.title,
            trackCount = TextResource.ofQuantity(
                total = playlistItem.trackCount,
                one = TextResource.ofResId(R.string.tracks_count_one),
                plurals = R.plurals.tracks_count,
                formatArgs = listOf(TextResource.ofText(playlistItem.trackCount.toString())),
            ),
            cover = baseUi.cover,
            explicit = baseUi.isExplicit,
            isOwn = false,
            year = baseUi.year,
        )
    }
}
