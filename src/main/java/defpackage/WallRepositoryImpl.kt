/*
 * Fetches one page of wall posts from the wall.get endpoint with the first client the provider's
 * flow emits, then maps the response to posts and keeps the offset for the next page.
 */
package defpackage

import io.ktor.client.call.body
import io.ktor.client.request.get
import kotlinx.coroutines.flow.first

public class WallRepositoryImpl constructor(private val networkClientProvider: NetworkClientProvider) : WallRepository {

    public override suspend fun getWallPosts(ownerId: String, offset: String?): SectionContent<WallPost?> {
        // joinToString uses its default ", " separator, which gives "activity, photo_200,
        // marked_as_ads, members_count".
        val fields = listOf("activity", "photo_200", "marked_as_ads", "members_count")
        val params = mapOf(
            "owner_id" to ownerId,
            "extended" to "1",
            "fields" to fields.joinToString(),
            "count" to "5",
            "offset" to offset
        )
        // Suspends until the provider's flow emits a client, then uses only that first one.
        val httpClient = networkClientProvider.responseFlow().first()

        val apiResponse = httpClient.get("wall.get") {
            appendParameters(params)
        }.body<ApiResponse<WallResponseApi>>()
        val wallPosts = apiResponse.map(WallPostsApiResponseMapper::map)

        return SectionContent(
            data = wallPosts,
            placeholder = "",
            nextOffset = when (apiResponse) {
                is ApiResponse.Success -> apiResponse.data.nextOffset()
                is ApiResponse.Error -> null
            }
        )
    }
}
