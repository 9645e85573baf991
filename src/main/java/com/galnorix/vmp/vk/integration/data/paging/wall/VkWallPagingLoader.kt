/*
 * Delegates each wall page to GetWallPostsUseCase with the owner id and the current key; the
 * starting key is an empty string.
 */
package com.galnorix.vmp.vk.integration.data.paging.wall

import com.galnorix.core.utils.paging.PagingContent
import com.galnorix.vmp.vk.integration.api.usecase.wall.GetWallPostsUseCase
import com.galnorix.vmp.vk.integration.data.paging.common.VkCommonPagingLoader
import com.galnorix.vmp.vk.integration.model.item.wall.VkWallPost

/**
 * Постраничная загрузка стены по [wallOwnerId].
 */
class VkWallPagingLoader(
    private val getWallPostsUseCase: GetWallPostsUseCase,
    private val wallOwnerId: String
) : VkCommonPagingLoader<List<VkWallPost>>("") {

    /**
     * Declared as PagingContent rather than VkCommonPagingContent, so any String-keyed
     * PagingContent from the use case fits; a null key becomes an empty string.
     */
    override suspend fun fetchPage(nextPageKey: String?): PagingContent<List<VkWallPost>, String> =
        getWallPostsUseCase.getWallPosts(wallOwnerId, nextPageKey.orEmpty())
}
