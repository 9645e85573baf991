/*
 * Catalog blocks that carry a title and an optional hash, which may be null.
 */
package com.galnorix.vmp.vk.integration.model.item.catalog

sealed interface VkCatalogBlockPaginated : VkCatalogBlock {

    val title: String
    val showAllHash: String?
}
