/*
 * Converts an artist list catalog block by copying its id, show-all hash and title and mapping
 * each artist through ArtistItemMapper.
 */
package com.galnorix.vmp.vk.integration.data.mapper.catalog

import com.galnorix.vmp.plugin.vk.data.model.catalog.ArtistListCatalogBlock
import com.galnorix.vmp.vk.integration.data.mapper.ArtistItemMapper
import com.galnorix.vmp.vk.integration.model.item.catalog.VkArtistListCatalogBlock

object ArtistListCatalogBlockMapper {
    /**
     * Artists keep their order, and an empty source list gives an empty block list.
     */
    fun map(block: ArtistListCatalogBlock) = VkArtistListCatalogBlock(
        id = block.id,
        showAllHash = block.showAllHash,
        title = block.title,
        artistList = block.artistList.map { ArtistItemMapper.map(it) }
    )
}
