/*
 * A sealed CatalogBlock subtype, implemented by RecommendedPlaylistsCatalogBlock and extended by
 * CommonCatalogBlock.
 */
package com.galnorix.vmp.plugin.vk.data.model.catalog

sealed interface CatalogBlockPaginated : CatalogBlock
