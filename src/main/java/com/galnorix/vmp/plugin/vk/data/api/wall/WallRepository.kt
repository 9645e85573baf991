/*
 * Declares a suspending, offset-paged fetch of an owner's wall posts, with each page wrapped in
 * ApiResponse.
 */
package com.galnorix.vmp.plugin.vk.data.api.wall

import com.galnorix.vmp.plugin.vk.data.network.api.ApiResponse
import com.galnorix.vmp.plugin.vk.data.api.model.PagedResponse

interface WallRepository {

    suspend fun getWallPosts(
        ownerId: String,
        offset: String,
    ): PagedResponse<ApiResponse<List<com.galnorix.vmp.plugin.vk.data.api.wall.model.WallPost>>>
}
