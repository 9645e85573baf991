package com.galnorix.vmp.plugin.vk.data.model.catalog

/**
 * As a CommonCatalogBlock this also counts as a CatalogBlockPaginated.
 */
class ArtistListCatalogBlock(
    val id: String,
    val showAllHash: String?,
    val title: String,
    val artistList: List<com.galnorix.vmp.plugin.vk.data.model.content.ArtistItem>
) : CommonCatalogBlock
