/*
 * Holds a catalog block with a title, a subtitle and a list of playlists, each with an id, title
 * and image.
 */
package com.galnorix.vmp.vk.integration.model.item.catalog

class VkVibeCatalogBlock(
    override val id: String,
    val title: String,
    val subTitle: String,
    val playlists: List<Playlist>,
) : VkCatalogBlock {

    class Playlist(
        val id: String,
        val title: String,
        val image: String,
    )
}
