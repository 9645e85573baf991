/*
 * Sealed root of catalog blocks, each identified by id, so a when over it can be exhaustive.
 */
package com.galnorix.vmp.vk.integration.model.item.catalog

sealed interface VkCatalogBlock {

    val id: String
}
