/*
 * Builds the list item for a recommended-playlists block, working out hasMore from showAllHash and
 * handing the playlists to RecommendedPlaylistsToUiMapper.
 */
package com.galnorix.vmp.vk.catalog.section.ui.screen.mapper

import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.vk.catalog.section.ui.screen.adapter.model.ItemRecommendedPlaylistsBlockUi
import com.galnorix.vmp.vk.integration.model.item.catalog.VkRecommendedPlaylistsCatalogBlock

object RecommendedPlaylistsBlockToUiMapper {

    /**
     * hasMore is true only when showAllHash has at least one character, so a null or empty hash
     * gives false.
     */
    suspend fun mapBlock(block: VkRecommendedPlaylistsCatalogBlock): ItemRecommendedPlaylistsBlockUi {
        return ItemRecommendedPlaylistsBlockUi(
            id = block.id,
            title = TextResource.ofText(block.title),
            hasMore = !block.showAllHash.isNullOrEmpty(),
            playlists = RecommendedPlaylistsToUiMapper.mapPlaylists(block.playlists)
        )
    }

}
