/*
 * Pages through the blocks of one catalog section, starting from key "0"; each fetchPage forwards
 * the section id and the current key as offset to GetCatalogPageUseCase.
 */
package com.galnorix.vmp.vk.integration.data.paging.catalog

import com.galnorix.vmp.vk.integration.api.usecase.catalog.GetCatalogPageUseCase
import com.galnorix.vmp.vk.integration.data.paging.common.VkCommonPagingContent
import com.galnorix.vmp.vk.integration.data.paging.common.VkCommonPagingLoader
import com.galnorix.vmp.vk.integration.model.item.catalog.VkCatalogBlock

class VkCatalogSectionPagingLoader(
    private val getCatalogPageUseCase: GetCatalogPageUseCase,
    private val sectionId: String
) : VkCommonPagingLoader<List<VkCatalogBlock>>("0") {

    override suspend fun fetchPage(nextPageKey: String?): VkCommonPagingContent<List<VkCatalogBlock>> {
        // The use case's result, next key included, is returned unchanged; a null key stays null
        // rather than being replaced.
        return getCatalogPageUseCase.getPage(sectionId = sectionId, offset = nextPageKey)
    }
}
