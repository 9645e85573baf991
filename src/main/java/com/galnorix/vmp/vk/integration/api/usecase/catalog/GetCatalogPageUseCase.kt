/*
 * Declares a suspending contract that loads one page of catalog blocks for a section, given an
 * optional page cursor.
 */
package com.galnorix.vmp.vk.integration.api.usecase.catalog

import com.galnorix.core.utils.paging.PagingContent
import com.galnorix.vmp.vk.integration.model.item.catalog.VkCatalogBlock
import com.galnorix.vmp.vk.integration.data.paging.common.VkCommonPagingContent

interface GetCatalogPageUseCase {

    suspend fun getPage(sectionId: String, offset: String?): VkCommonPagingContent<List<VkCatalogBlock>>
}
