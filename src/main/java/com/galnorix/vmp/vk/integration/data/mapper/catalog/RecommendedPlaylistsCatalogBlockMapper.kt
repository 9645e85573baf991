/*
 * Converts a recommended-playlists catalog block from the plugin data model into its Vk model
 * counterpart, field by field. mapBlock converts each playlist through mapPlaylist, which in turn
 * converts that playlist's tracks through TrackMapper.mapTrack, so the result keeps the nesting
 * and order of the source.
 */
package com.galnorix.vmp.vk.integration.data.mapper.catalog

import com.galnorix.vmp.plugin.vk.data.model.catalog.RecommendedPlaylistsCatalogBlock
import com.galnorix.vmp.vk.integration.data.mapper.track.TrackMapper
import com.galnorix.vmp.vk.integration.model.item.catalog.VkRecommendedPlaylistsCatalogBlock

object RecommendedPlaylistsCatalogBlockMapper {
    /**
     * The source matchText field is written to matchValue; every other field keeps its name.
     */
    fun mapPlaylist(playlist: RecommendedPlaylistsCatalogBlock.Playlist): VkRecommendedPlaylistsCatalogBlock.Playlist {
        return VkRecommendedPlaylistsCatalogBlock.Playlist(
            id = playlist.id,
            ownerId = playlist.ownerId,
            accessHash = playlist.accessHash,
            title = playlist.title,
            ownerName = playlist.ownerName,
            matchValue = playlist.matchText,
            image = playlist.image,
            tracks = playlist.tracks.map(TrackMapper::mapTrack),
        )
    }

    fun mapBlock(block: RecommendedPlaylistsCatalogBlock): VkRecommendedPlaylistsCatalogBlock {
        return VkRecommendedPlaylistsCatalogBlock(
            id = block.id,
            showAllHash = block.showAllHash,
            title = block.title,
            playlists = block.playlists.map(::mapPlaylist),
        )
    }
}
