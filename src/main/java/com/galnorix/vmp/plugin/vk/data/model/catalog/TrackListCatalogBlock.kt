package com.galnorix.vmp.plugin.vk.data.model.catalog

/**
 * As a CommonCatalogBlock this also counts as a CatalogBlockPaginated.
 */
class TrackListCatalogBlock(
    val id: String,
    val showAllHash: String?,
    val title: String,
    val trackList: List<com.galnorix.vmp.plugin.vk.data.model.content.Track>
) : CommonCatalogBlock
