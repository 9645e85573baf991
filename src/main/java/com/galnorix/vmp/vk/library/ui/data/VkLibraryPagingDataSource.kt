/*
 * Adapts the library page use case to the shared paging contract. Each load requests the page at
 * the given key and maps every result that the returned flow emits into a LoadResult.Page. So the
 * caller receives one Page per emitted cache-first result, not a single value.
 */
package com.galnorix.vmp.vk.library.ui.data

import com.galnorix.vmp.common.cache.strategy.CacheFirstFetchResult
import com.galnorix.vmp.common.cache.strategy.mapSuccess
import com.galnorix.vmp.common.paging.api.PagingSource
import com.galnorix.vmp.common.paging.api.PagingSource.LoadParams
import com.galnorix.vmp.common.paging.api.PagingSource.LoadResult
import com.galnorix.vmp.vk.integration.api.usecase.library.GetLibraryPageUseCase
import com.galnorix.vmp.vk.integration.data.paging.common.VkCommonPagingContent
import com.galnorix.vmp.vk.integration.model.VkLibraryPage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class VkLibraryPagingDataSource(
    val getLibraryPageUseCase: GetLibraryPageUseCase
) : PagingSource<String, CacheFirstFetchResult<VkLibraryPage>> {
    override suspend fun load(
        params: LoadParams<String>
    ): Flow<LoadResult<String, CacheFirstFetchResult<VkLibraryPage>>> =
        getLibraryPageUseCase.getPage(params.key).map { it.toLoadResult(params) }

    /**
     * The data keeps its Success or RemoteError shape through mapSuccess, and only the content is
     * unwrapped from the paging wrapper. The two positional arguments pass null and the requested
     * key.
     */
    private fun CacheFirstFetchResult<VkCommonPagingContent<VkLibraryPage>>.toLoadResult(
        params: LoadParams<String>
    ) = LoadResult.Page<String, CacheFirstFetchResult<VkLibraryPage>>(
        data = mapSuccess { it.content },
        null,
        params.key,
        nextKey = when (this) {
            is CacheFirstFetchResult.Success -> result.nextKey
            is CacheFirstFetchResult.RemoteError -> null
        }
    )
}
