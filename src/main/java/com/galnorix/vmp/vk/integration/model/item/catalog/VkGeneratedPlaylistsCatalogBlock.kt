/*
 * Catalog block of generated playlists, each with an id, title, subtitle and image.
 */
package com.galnorix.vmp.vk.integration.model.item.catalog

class VkGeneratedPlaylistsCatalogBlock(
    override val id: String,
    val title: String,
    val playlists: List<Playlist>
) : VkCatalogBlock {

    class Playlist(
        val id: String,
        val title: String,
        val subTitle: String,
        val image: String
    )
}
