/*
 * Converts a vibe catalog block into a VkVibeCatalogBlock. mapBlock passes id, title and subTitle
 * across and converts each nested playlist through mapPlaylist.
 */
package com.galnorix.vmp.vk.integration.data.mapper.catalog

import com.galnorix.vmp.plugin.vk.data.model.catalog.VibeCatalogBlock
import com.galnorix.vmp.vk.integration.model.item.catalog.VkVibeCatalogBlock

object VibeCatalogBlockMapper {

    /**
     * Carries only id, title and image into the Vk playlist, with no track conversion.
     */
    fun mapPlaylist(vibePlaylist: VibeCatalogBlock.Playlist): VkVibeCatalogBlock.Playlist {
        return VkVibeCatalogBlock.Playlist(
            id = vibePlaylist.id,
            title = vibePlaylist.title,
            image = vibePlaylist.image
        )
    }

    fun mapBlock(vibeBlock: VibeCatalogBlock): VkVibeCatalogBlock {
        return VkVibeCatalogBlock(
            id = vibeBlock.id,
            title = vibeBlock.title,
            subTitle = vibeBlock.subTitle,
            playlists = vibeBlock.playlists.map(::mapPlaylist)
        )
    }
}
