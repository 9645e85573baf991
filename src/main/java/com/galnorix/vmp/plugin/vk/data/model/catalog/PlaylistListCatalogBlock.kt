/*
 * A titled list of playlist items with a nullable showAllHash, typed as a CommonCatalogBlock.
 */
package com.galnorix.vmp.plugin.vk.data.model.catalog

class PlaylistListCatalogBlock(
    val id: String,
    val showAllHash: String?,
    val title: String,
    val playlistList: List<com.galnorix.vmp.plugin.vk.data.model.content.PlaylistItem>
) : CommonCatalogBlock
