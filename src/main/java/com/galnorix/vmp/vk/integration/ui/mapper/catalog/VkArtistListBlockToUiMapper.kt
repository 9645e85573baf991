/*
 * Converts a catalog artist block into the shared person block. The title becomes a text resource,
 * and each artist is mapped through VkArtistItemToUiMapper in its original order.
 */
package com.galnorix.vmp.vk.integration.ui.mapper.catalog

import com.galnorix.vmp.common.resources.span.utils.stringToTextResource
import com.galnorix.vmp.common.ui.recycler.items.block.ItemCommonPersonBlockUi
import com.galnorix.vmp.vk.integration.model.item.catalog.VkArtistListCatalogBlock
import com.galnorix.vmp.vk.integration.ui.mapper.VkArtistItemToUiMapper

object VkArtistListBlockToUiMapper {

    /**
     * hasMore is true only when showAllHash is neither null nor empty.
     */
    fun mapBlock(block: VkArtistListCatalogBlock) = ItemCommonPersonBlockUi(
        id = block.id,
        title = block.title.stringToTextResource(),
        hasMore = !block.showAllHash.isNullOrEmpty(),
        personList = block.artistList.map { VkArtistItemToUiMapper.mapArtistItem(it) }
    )
}
