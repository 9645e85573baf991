/*
 * Dispatches a catalog block to the mapper for its concrete type. Each branch returns one of the
 * common content block UI types.
 */
package com.galnorix.vmp.vk.integration.ui.mapper.catalog

import com.galnorix.vmp.common.ui.recycler.items.block.ItemCommonContentBlockUi
import com.galnorix.vmp.vk.integration.model.item.catalog.VkArtistListCatalogBlock
import com.galnorix.vmp.vk.integration.model.item.catalog.VkCommonCatalogBlock
import com.galnorix.vmp.vk.integration.model.item.catalog.VkPlaylistListCatalogBlock
import com.galnorix.vmp.vk.integration.model.item.catalog.VkTrackListCatalogBlock

object VkCommonCatalogBlockToUiMapper {

    suspend fun mapBlock(block: VkCommonCatalogBlock): ItemCommonContentBlockUi {
        // The when has no else branch, so a new block subtype will not compile until it gets a
        // branch here. Only the track branch actually suspends, because it reads the local cache
        // ids.
        return when (block) {
            is VkTrackListCatalogBlock -> VkTrackListBlockToUiMapper.mapBlock(block)
            is VkPlaylistListCatalogBlock -> VkPlaylistListCatalogBlockToUiMapper.mapBlock(block)
            is VkArtistListCatalogBlock -> VkArtistListBlockToUiMapper.mapBlock(block)
        }
    }
}
