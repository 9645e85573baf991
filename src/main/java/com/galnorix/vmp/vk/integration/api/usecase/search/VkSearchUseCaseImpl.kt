/*
 * Runs a search and converts each repository block to the common catalog model through
 * CatalogPageBlockMapper.mapCommon, giving one output block per input block.
 */
package com.galnorix.vmp.vk.integration.api.usecase.search

import com.galnorix.vmp.plugin.vk.data.api.search.SearchRepository
import com.galnorix.vmp.vk.integration.data.mapper.catalog.CatalogPageBlockMapper

class VkSearchUseCaseImpl(
    private val searchRepository: SearchRepository
) : VkSearchUseCase {

    override suspend fun search(query: String): List<com.galnorix.vmp.vk.integration.model.item.catalog.VkCommonCatalogBlock> {
        // Unlike the hint and popular-query paths, this result is mapped directly with no
        // getOrThrow step.
        return searchRepository.search(query).map { block ->
            CatalogPageBlockMapper.mapCommon(block)
        }
    }
}
