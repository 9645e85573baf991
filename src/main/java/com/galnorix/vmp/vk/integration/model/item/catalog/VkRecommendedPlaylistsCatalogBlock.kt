/*
 * Paginated block of recommended playlists, each with its owner, an access hash, a match value, an
 * optional image and its tracks.
 */
package com.galnorix.vmp.vk.integration.model.item.catalog

import com.galnorix.vmp.vk.integration.model.track.VkTrackRemote

class VkRecommendedPlaylistsCatalogBlock(
    override val id: String,
    override val showAllHash: String?,
    override val title: String,
    val playlists: List<Playlist>
) : VkCatalogBlockPaginated {

    class Playlist(
        val id: String,
        val ownerId: String,
        val accessHash: String,
        val title: String,
        val ownerName: String,
        val matchValue: String,
        val image: String?,
        val tracks: List<VkTrackRemote>
    )
}
