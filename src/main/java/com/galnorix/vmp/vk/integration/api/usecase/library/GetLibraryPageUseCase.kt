/*
 * Loads one library page from an optional offset string, as a flow of cache-first fetch results
 * wrapping paging content.
 */
package com.galnorix.vmp.vk.integration.api.usecase.library

import com.galnorix.vmp.common.cache.strategy.CacheFirstFetchResult
import com.galnorix.vmp.vk.integration.data.paging.common.VkCommonPagingContent
import com.galnorix.vmp.vk.integration.model.VkLibraryPage
import kotlinx.coroutines.flow.Flow

interface GetLibraryPageUseCase {
    suspend fun getPage(offset: String?): Flow<CacheFirstFetchResult<VkCommonPagingContent<VkLibraryPage>>>
}
