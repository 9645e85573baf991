/*
 * A titled block of vibe playlists, each holding only an id, a title and an image string.
 */
package com.galnorix.vmp.plugin.vk.data.model.catalog

class VibeCatalogBlock(
    val id: String,
    val title: String,
    val subTitle: String,
    val playlists: List<Playlist>
) : CatalogBlock {
    class Playlist(
        val id: String,
        val title: String,
        val image: String
    )
}
