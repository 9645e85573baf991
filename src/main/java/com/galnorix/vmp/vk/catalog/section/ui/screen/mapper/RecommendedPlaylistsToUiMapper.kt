/*
 * Converts recommended-playlist catalog data into UI list items, one item per playlist and in the
 * same order. The id and image pass through unchanged, while the title, owner name and match value
 * are wrapped as literal text resources.
 */
package com.galnorix.vmp.vk.catalog.section.ui.screen.mapper

import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.vk.catalog.section.ui.screen.adapter.model.ItemRecommendedPlaylistUi
import com.galnorix.vmp.vk.integration.model.item.catalog.VkRecommendedPlaylistsCatalogBlock
import com.galnorix.vmp.vk.integration.ui.mapper.VkTrackToUiMapper

internal object RecommendedPlaylistsToUiMapper {

    suspend fun mapPlaylists(playlistList: List<VkRecommendedPlaylistsCatalogBlock.Playlist>) = playlistList.map { item ->
        mapPlaylist(item)
    }

    /**
     * The playlist's tracks go through the shared VK track mapper, which is why this function has
     * to suspend.
     */
    suspend fun mapPlaylist(playlist: VkRecommendedPlaylistsCatalogBlock.Playlist) = ItemRecommendedPlaylistUi(
        id = playlist.id,
        title = TextResource.ofText(playlist.title),
        ownerName = TextResource.ofText(playlist.ownerName),
        matchText = TextResource.ofText(playlist.matchValue),
        image = playlist.image,
        tracks = VkTrackToUiMapper.mapTracks(
            trackList = playlist.tracks
        )
    )
}
