/*
 * Requests a page of wall posts through wall.get on the current API client. A successful body is
 * turned into WallPost items by WallPostsApiResponseMapper, and the result is packed with the next
 * offset into a PagedResponse. The page size is fixed, and the caller's offset string is passed
 * through unchanged.
 */
package com.galnorix.vmp.plugin.vk.data.api.wall

import com.galnorix.core.utils.ktor.setFormBody
import com.galnorix.vmp.plugin.vk.data.api.model.PagedResponse
import com.galnorix.vmp.plugin.vk.data.api.wall.mapper.WallPostsApiResponseMapper
import com.galnorix.vmp.plugin.vk.data.di.NetworkClientProvider
import com.galnorix.vmp.plugin.vk.data.model.api.wall.WallResponseApi
import com.galnorix.vmp.plugin.vk.data.network.api.ApiResponse
import com.galnorix.vmp.plugin.vk.data.network.api.map
import io.ktor.client.call.body
import io.ktor.client.request.get
import kotlinx.coroutines.flow.first

class WallRepositoryImpl(
    private val networkClientProvider: NetworkClientProvider,
) : WallRepository {

    override suspend fun getWallPosts(
        ownerId: String,
        offset: String
    ): PagedResponse<ApiResponse<List<com.galnorix.vmp.plugin.vk.data.api.wall.model.WallPost>>> {
        // The default ", " separator joins these into one comma-separated field list.
        val fields = listOf(
            "activity",
            "photo_200",
            "marked_as_ads",
            "members_count",
        ).joinToString()
        // count is fixed at 5, so each call asks for at most five posts, starting at the given
        // offset.
        val params = mapOf(
            "owner_id" to ownerId,
            "extended" to "1",
            "fields" to fields,
            "count" to "5",
            "offset" to offset,
        )

        // Suspends until the flow yields a client, and uses only that first one.
        val client = networkClientProvider.apiClientFlow.first()
        val response: ApiResponse<out WallResponseApi> =
            client.get("wall.get") {
                setFormBody(params)
            }.body()
        val posts = response
            .map { WallPostsApiResponseMapper.mapPosts(it) }
        // nextId is null on an error, so paging stops there; on success it is the response's
        // offset.
        return PagedResponse(
            content = posts,
            sectionId = "",
            nextId =  when (response) {
                is ApiResponse.Error -> null
                is ApiResponse.Success -> response.data.offset
            }
        )
    }
}
