/*
 * Fetches one page of friends from friends.get, taking the HTTP client from a flow and decoding
 * the response body into an ApiResult.
 */
package defpackage

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

class FriendsRepositoryImpl(private val apiClientFlow: Flow<HttpClient>) : FriendsListSource {
    override suspend fun getFriends(count: Int, offset: Int): ApiResult<FriendResponse> {
        // Profile fields are the base set plus photo_200, sent as one comma-joined value.
        val fields = VkFields.Profile.baseFields() + "photo_200"
        val params = mapOf(
            "count" to count.toString(),
            "offset" to offset.toString(),
            "offset" to offset.toString(),
            "order" to "hints",
            "fields" to fields.joinToString(separator = ","),
        )

        // Suspends until the flow emits, then uses only that first client.
        val apiClient = apiClientFlow.first()
        return apiClient.get("friends.get") {
            addQueryParameters(params)
        }.body()
    }
}
