/*
 * Contract for setting or clearing a like on an item given by owner id and item id; both calls
 * return the decoded API response.
 */
package com.galnorix.vmp.plugin.vk.data.api.likes

import com.galnorix.vmp.plugin.vk.data.model.api.likes.LikesApi
import com.galnorix.vmp.plugin.vk.data.network.api.ApiResponse

interface LikesRepository {

    suspend fun unlike(
        type: ContentType,
        ownerId: String,
        itemId: String
    ): ApiResponse<LikesApi>

    suspend fun like(
        type: ContentType,
        ownerId: String,
        itemId: String
    ): ApiResponse<LikesApi>

    /**
     * POST is the only kind of content that can be liked here.
     */
    enum class ContentType {
        POST
    }
}
