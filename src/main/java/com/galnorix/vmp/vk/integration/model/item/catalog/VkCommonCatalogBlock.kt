/*
 * Sealed group of paginated blocks for plain artist, playlist or track lists.
 */
package com.galnorix.vmp.vk.integration.model.item.catalog

sealed interface VkCommonCatalogBlock : VkCatalogBlockPaginated
