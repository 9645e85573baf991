/*
 * Loads a library page as a flow of cache-first fetch results, reading and saving the per-account
 * cached copy only for the first page and fetching later pages straight from the network. The page
 * id is resolved once through the catalog repository, then replaced by the section id of each
 * remote response and kept in a mutable field, so calls on one instance share it. getPage clears
 * that field on a first-page request, and cached content passes through entity mappers in both
 * directions.
 */
package com.galnorix.vmp.vk.integration.api.usecase.library

import com.galnorix.vmp.common.cache.api.dao.KeyValueCacheModel
import com.galnorix.vmp.common.cache.strategy.CacheFirstFetchResult
import com.galnorix.vmp.common.cache.strategy.CacheFirstNetworkFetcher
import com.galnorix.vmp.common.cache.strategy.isLocal
import com.galnorix.vmp.common.cache.strategy.mapSuccess
import com.galnorix.vmp.plugin.vk.data.api.catalog.CatalogRepository
import com.galnorix.vmp.plugin.vk.data.api.library.LibraryRepository
import com.galnorix.vmp.plugin.vk.data.api.model.PagedResponse
import com.galnorix.vmp.plugin.vk.data.api.model.mapContent
import com.galnorix.vmp.vk.account.manager.api.VkAccountManager
import com.galnorix.vmp.vk.integration.data.database.dao.VkLibraryPageDaoFacade
import com.galnorix.vmp.vk.integration.data.database.mapper.VkLibraryPageEntityMapper
import com.galnorix.vmp.vk.integration.data.database.mapper.VkPagedResponseEntityMapper
import com.galnorix.vmp.vk.integration.data.mapper.library.LibraryPageMapper
import com.galnorix.vmp.vk.integration.data.paging.common.VkCommonPagingContent
import com.galnorix.vmp.feature.vk.database.entity.common.VkPagedResponseEntity
import com.galnorix.vmp.feature.vk.database.entity.library.VkLibraryPageEntity
import com.galnorix.vmp.vk.integration.model.VkLibraryPage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class GetLibraryPageUseCaseImpl(
    private val catalogRepository: CatalogRepository,
    private val libraryRepository: LibraryRepository,
    private val libraryPageDaoFacade: VkLibraryPageDaoFacade,
    private val vkAccountManager: VkAccountManager,
) : GetLibraryPageUseCase {

    /**
     * Shared across calls; null means the next remote fetch must first ask the catalog for the
     * library tab id.
     */
    private var cachedPageId: String? = null

    /**
     * Returns null when no entry exists for the key or its value is null; the stored value is cast
     * unchecked to a paged response of library page entities before being mapped back to models.
     */
    private suspend fun fetchFromDatabase(cacheEntityId: String): PagedResponse<VkLibraryPage>? {
        return libraryPageDaoFacade.cacheDao.getById(cacheEntityId)
            ?.value
            ?.let { VkPagedResponseEntityMapper.toModel(it as VkPagedResponseEntity<VkLibraryPageEntity>, VkLibraryPageEntityMapper::toModel) }
    }

    /**
     * A null offset is sent as an empty string. The response's section id is stored before
     * mapping, so later pages request that section rather than the catalog tab id.
     */
    private suspend fun fetchFromRemote(pageId: String, offset: String?): PagedResponse<VkLibraryPage> {
        return libraryRepository.getLibraryPage(pageId, offset.orEmpty()).also { cachedPageId = it.sectionId }
            .mapContent(LibraryPageMapper::mapPage)
    }

    override suspend fun getPage(offset: String?): Flow<CacheFirstFetchResult<VkCommonPagingContent<VkLibraryPage>>> {
        // Example: null, "" or "0" count as the first page; "20" does not.
        val isFirstPage = offset.isNullOrEmpty() || offset == "0"
        // A first page request resolves the page id again
        if (isFirstPage) cachedPageId = null

        // The refreshed session result chooses the cache key, so each account keeps its own cached
        // first page.
        val accountResult = vkAccountManager.refreshSession()
        val cacheId = libraryPageDaoFacade.getLibraryFirstPage(accountResult)

        // Only the first page reads and writes the per-account cache key; later pages neither read
        // nor write it. nextPage is null for results served from the cache, so paging only
        // continues from network data.
        return CacheFirstNetworkFetcher.fetchCacheThenRemote(
            fetchFromLocal = { fetchFromDatabase(cacheId) },
            fetchFromServer = { fetchFromRemote(getPageId(), offset) },
            saveResponseData = { data ->
                libraryPageDaoFacade.cacheDao.save(
                    KeyValueCacheModel(
                        id = cacheId,
                        value = VkPagedResponseEntityMapper.toEntity(data, VkLibraryPageEntityMapper::toEntity)
                    )
                )
            },
            isCacheActual = { true },
            strategy = CacheFirstNetworkFetcher.Strategy.CACHE_FIRST_NETWORK_SECOND,
            ignoreCache = !isFirstPage,
            ignoreSaveToCache = !isFirstPage
        ).map { result ->
            result.mapSuccess { fetchContent ->
                VkCommonPagingContent(
                    content = fetchContent.content,
                    nextPage = if (result.isLocal()) null else fetchContent.nextId
                )
            }
        }
    }

    /**
     * Calls the catalog only when no id is held, so later page requests reuse the id resolved
     * earlier or taken from a previous response.
     */
    private suspend fun getPageId(): String {
        if (cachedPageId == null) {
            cachedPageId =
                catalogRepository.loadPrimaryTab(CatalogRepository.PrimaryTab.LIBRARY)
        }
        return cachedPageId!!
    }
}
