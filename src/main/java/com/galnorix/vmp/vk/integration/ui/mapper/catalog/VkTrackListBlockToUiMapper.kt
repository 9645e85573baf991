/*
 * Converts a catalog track block into the shared track list block, reusing VkTrackToUiMapper to
 * build its rows.
 */
package com.galnorix.vmp.vk.integration.ui.mapper.catalog

import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.recycler.items.block.ItemCommonTrackListBlockUi
import com.galnorix.vmp.vk.integration.model.item.catalog.VkTrackListCatalogBlock
import com.galnorix.vmp.vk.integration.ui.mapper.VkTrackToUiMapper

object VkTrackListBlockToUiMapper {

    /**
     * The function suspends because mapTracks fetches the cached media ids. Rows keep their cover
     * images, because usePositionInsteadCover stays at its default of false.
     */
    suspend fun mapBlock(block: VkTrackListCatalogBlock) = ItemCommonTrackListBlockUi(
        id = block.id,
        title = TextResource.fromString(block.title),
        hasMore = !block.showAllHash.isNullOrEmpty(),
        trackList = VkTrackToUiMapper.mapTracks(block.trackList)
    )
}
