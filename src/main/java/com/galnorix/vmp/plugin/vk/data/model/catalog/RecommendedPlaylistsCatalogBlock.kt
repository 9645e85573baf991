/*
 * A titled block of recommended playlists with a nullable showAllHash; it implements
 * CatalogBlockPaginated directly rather than through CommonCatalogBlock.
 */
package com.galnorix.vmp.plugin.vk.data.model.catalog

class RecommendedPlaylistsCatalogBlock(
    val id: String,
    val showAllHash: String?,
    val title: String,
    val playlists: List<Playlist>
) : CatalogBlockPaginated {
    /**
     * Each playlist carries its tracks inline, and only image may be null.
     */
    class Playlist(
        val id: String,
        val ownerId: String,
        val title: String,
        val ownerName: String,
        val accessHash: String,
        val matchText: String,
        val image: String?,
        val tracks: List<com.galnorix.vmp.plugin.vk.data.model.content.Track>
    )
}
