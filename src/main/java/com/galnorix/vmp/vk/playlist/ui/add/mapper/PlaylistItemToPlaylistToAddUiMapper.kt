package com.galnorix.vmp.vk.playlist.ui.add.mapper

import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.R
import com.galnorix.vmp.common.ui.recycler.items.ItemPlaylistUi
import com.galnorix.vmp.vk.integration.model.item.VkPlaylistItem
import com.galnorix.vmp.vk.integration.ui.mapper.VkPlaylistItemToUiMapper

internal object PlaylistItemToPlaylistToAddUiMapper {
    fun mapToAddUi(playlistItem: VkPlaylistItem): ItemPlaylistUi {
        val baseUi = VkPlaylistItemToUiMapper.mapPlaylistItem(playlistItem)
        // Reuses the generic playlist mapping, then rebuilds it as a vertical item. The track
        // count stands in the owner line, with plural selection and the number itself as the format argument.
        return ItemPlaylistUi.Vertical(
            id = baseUi.id,
            uiId = baseUi.id,
            title = baseUi.title,
            ownerName = TextResource.ofQuantity(
                R.plurals.tracks_count,
                playlistItem.trackCount,
                args = listOf(TextResource.ofText(playlistItem.trackCount.toString())),
            ),
            cover = baseUi.cover,
            isExplicit = baseUi.isExplicit,
            year = baseUi.year,
            isNew = false,
        )
    }
}
