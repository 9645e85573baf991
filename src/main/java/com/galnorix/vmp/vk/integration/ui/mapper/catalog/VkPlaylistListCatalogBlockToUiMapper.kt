/*
 * Converts a catalog playlist block into the shared playlist block. Each playlist is mapped
 * through VkPlaylistItemToUiMapper in its original order.
 */
package com.galnorix.vmp.vk.integration.ui.mapper.catalog

import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.recycler.items.block.ItemCommonPlaylistBlockUi
import com.galnorix.vmp.vk.integration.model.item.catalog.VkPlaylistListCatalogBlock
import com.galnorix.vmp.vk.integration.ui.mapper.VkPlaylistItemToUiMapper

internal object VkPlaylistListCatalogBlockToUiMapper {

    /**
     * hasMore is true only when showAllHash is neither null nor empty, the same rule the other
     * block mappers use.
     */
    fun mapBlock(block: VkPlaylistListCatalogBlock) = ItemCommonPlaylistBlockUi(
        id = block.id,
        title = TextResource.fromString(block.title),
        hasMore = !block.showAllHash.isNullOrEmpty(),
        playlistList = block.playlistList.map { VkPlaylistItemToUiMapper.mapPlaylistItem(it) }
    )
}
