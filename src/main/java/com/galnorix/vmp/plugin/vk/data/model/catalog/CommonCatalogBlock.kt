/*
 * A sealed CatalogBlockPaginated subtype shared by the artist, playlist and track list blocks.
 */
package com.galnorix.vmp.plugin.vk.data.model.catalog

sealed interface CommonCatalogBlock : CatalogBlockPaginated
