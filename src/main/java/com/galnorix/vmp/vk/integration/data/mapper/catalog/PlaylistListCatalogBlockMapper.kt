/*
 * Converts a playlist list catalog block by copying its id, show-all hash and title and mapping
 * each playlist item through PlaylistItemMapper.
 */
package com.galnorix.vmp.vk.integration.data.mapper.catalog

import com.galnorix.vmp.plugin.vk.data.model.catalog.PlaylistListCatalogBlock
import com.galnorix.vmp.vk.integration.data.mapper.PlaylistItemMapper
import com.galnorix.vmp.vk.integration.model.item.catalog.VkPlaylistListCatalogBlock

object PlaylistListCatalogBlockMapper {
    /**
     * Playlists keep their order, and an empty list gives an empty list.
     */
    fun map(block: PlaylistListCatalogBlock) = VkPlaylistListCatalogBlock(
        id = block.id,
        showAllHash = block.showAllHash,
        title = block.title,
        playlistList = block.playlistList.map { PlaylistItemMapper.map(it) }
    )
}
