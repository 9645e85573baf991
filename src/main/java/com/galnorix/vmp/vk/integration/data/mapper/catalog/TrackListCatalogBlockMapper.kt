/*
 * Converts a track-list catalog block into a VkTrackListCatalogBlock, passing id, showAllHash and
 * title across and converting each track through TrackMapper.mapTrack.
 */
package com.galnorix.vmp.vk.integration.data.mapper.catalog

import com.galnorix.vmp.plugin.vk.data.model.catalog.TrackListCatalogBlock
import com.galnorix.vmp.vk.integration.data.mapper.track.TrackMapper
import com.galnorix.vmp.vk.integration.model.item.catalog.VkTrackListCatalogBlock

object TrackListCatalogBlockMapper {
    /**
     * The track list keeps the source order and size, so an empty source gives an empty trackList.
     */
    fun mapBlock(block: TrackListCatalogBlock): VkTrackListCatalogBlock {
        return VkTrackListCatalogBlock(
            id = block.id,
            showAllHash = block.showAllHash,
            title = block.title,
            trackList = block.trackList.map(TrackMapper::mapTrack),
        )
    }
}
