/*
 * Converts a generated-playlists catalog block and each playlist entry in it to the
 * integration-layer types.
 */
package com.galnorix.vmp.vk.integration.data.mapper.catalog

import com.galnorix.vmp.plugin.vk.data.model.catalog.GeneratedPlaylistsCatalogBlock
import com.galnorix.vmp.vk.integration.model.item.catalog.VkGeneratedPlaylistsCatalogBlock

object GeneratedPlaylistsCatalogBlockMapper {
    /**
     * Copies a single entry's id, title, subtitle and image, unchanged.
     */
    fun mapPlaylist(playlist: GeneratedPlaylistsCatalogBlock.Playlist) = VkGeneratedPlaylistsCatalogBlock.Playlist(
        id = playlist.id,
        title = playlist.title,
        subTitle = playlist.subTitle,
        image = playlist.image
    )

    /**
     * Keeps the block id and title, and maps each playlist through mapPlaylist in order.
     */
    fun map(block: GeneratedPlaylistsCatalogBlock) = VkGeneratedPlaylistsCatalogBlock(
        id = block.id,
        title = block.title,
        playlists = block.playlists.map { mapPlaylist(it) }
    )
}
