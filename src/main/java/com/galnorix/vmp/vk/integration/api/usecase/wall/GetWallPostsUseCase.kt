/*
 * Defines how to load one page of wall posts for an owner, starting from a string offset.
 */
package com.galnorix.vmp.vk.integration.api.usecase.wall

import com.galnorix.vmp.vk.integration.data.paging.common.VkCommonPagingContent

interface GetWallPostsUseCase {
    suspend fun getWallPosts(
        ownerId: String,
        offset: String,
    ) : VkCommonPagingContent<List<com.galnorix.vmp.vk.integration.model.item.wall.VkWallPost>>
}
