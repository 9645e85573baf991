package com.galnorix.vmp.plugin.vk.data.model.catalog

/**
 * Reuses RecommendedPlaylistsCatalogBlock.Playlist, so any change to that class also affects this
 * block.
 */
internal class PlaylistListCatalogBlock(
    val id: String,
    val showAllHash: String?,
    val title: String,
    val playlistList: List<RecommendedPlaylistsCatalogBlock.Playlist>
) : CommonCatalogBlock
