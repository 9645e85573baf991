/*
 * Declares the contract for turning a query into common catalog blocks.
 */
package com.galnorix.vmp.vk.integration.api.usecase.search

interface VkSearchUseCase {
    suspend fun search(query: String): List<com.galnorix.vmp.vk.integration.model.item.catalog.VkCommonCatalogBlock>
}
