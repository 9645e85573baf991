package com.galnorix.vmp.vk.integration.api.usecase.wall

import com.galnorix.vmp.plugin.vk.data.api.wall.WallRepository
import com.galnorix.vmp.plugin.vk.data.network.api.ApiResponse
import com.galnorix.vmp.vk.integration.data.mapper.wall.WallPostMapper
import com.galnorix.vmp.vk.integration.data.paging.common.VkCommonPagingContent

class GetWallPostsUseCaseImpl(
    private val wallRepository: WallRepository
) : GetWallPostsUseCase {

    override suspend fun getWallPosts(
        ownerId: String,
        offset: String
    ): VkCommonPagingContent<List<com.galnorix.vmp.vk.integration.model.item.wall.VkWallPost>> {
        val result = wallRepository.getWallPosts(
            ownerId = ownerId,
            offset = offset,
        )

        // An API error yields an empty page rather than an exception, so it looks the same as an
        // empty wall.
        val posts = when (val content = result.content) {
            is ApiResponse.Success -> {
                content.data.map { WallPostMapper.mapPost(it) }
            }
            is ApiResponse.Error -> {
                emptyList()
            }
        }

        // nextId is taken from the result whether the content succeeded or failed; an empty one
        // (no next_from) is no next page, as the result's hasNext counts it.
        return VkCommonPagingContent(
            content = posts,
            nextPage = result.nextId.takeIf { result.hasNext }
        )
    }
}
