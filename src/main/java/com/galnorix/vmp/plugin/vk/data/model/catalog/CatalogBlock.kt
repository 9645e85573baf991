/*
 * The sealed root of catalog blocks, so its direct implementers must share this package and
 * module.
 */
package com.galnorix.vmp.plugin.vk.data.model.catalog

sealed interface CatalogBlock : BaseCatalogBlock
