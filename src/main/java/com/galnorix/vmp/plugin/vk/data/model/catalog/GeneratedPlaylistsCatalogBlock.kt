/*
 * Holds a titled block of generated playlists, each with id, title, subtitle and image strings.
 */
package com.galnorix.vmp.plugin.vk.data.model.catalog

class GeneratedPlaylistsCatalogBlock(
    val id: String,
    val title: String,
    val playlists: List<Playlist>
) : CatalogBlock {
    class Playlist(
        val id: String,
        val title: String,
        val subTitle: String,
        val image: String
    )
}
