/*
 * Loads one page of a catalog section from the repository, maps each raw block to a
 * VkCatalogBlock, and wraps the blocks together with the cursor for the following page.
 */
package com.galnorix.vmp.vk.integration.api.usecase.catalog

import com.galnorix.core.utils.paging.PagingContent
import com.galnorix.vmp.plugin.vk.data.api.catalog.CatalogRepository
import com.galnorix.vmp.vk.integration.data.mapper.catalog.CatalogPageBlockMapper
import com.galnorix.vmp.vk.integration.data.paging.common.VkCommonPagingContent
import com.galnorix.vmp.vk.integration.model.item.catalog.VkCatalogBlock

class GetCatalogPageUseCaseImpl(
    private val catalogRepository: CatalogRepository
) : GetCatalogPageUseCase {

    override suspend fun getPage(
        sectionId: String,
        offset: String?
    ): VkCommonPagingContent<List<VkCatalogBlock>> {
        val content = catalogRepository.loadSectionPage(sectionId, offset)
        // The mapping keeps the order and count of the blocks, so an empty page yields an empty
        // list.
        val catalogBlocks = content.content.map { CatalogPageBlockMapper.map(it) }

        return VkCommonPagingContent(
            content = catalogBlocks,
            nextPage = content.nextId
        )
    }
}
