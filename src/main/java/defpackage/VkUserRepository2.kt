/*
 * Fetches one user's extended profile by sending user_ids and fields with the provider's first
 * client, then unwraps the first user in the response.
 */
package defpackage

import io.ktor.client.call.body
import io.ktor.client.request.get
import kotlinx.coroutines.flow.first

class VkUserRepository2(
    private val networkClientProvider: NetworkClientProvider,
) : UserStatusRepository {
    override suspend fun getUser(userId: String): UserApi.Extended {
        val fields = mapOf(
            "user_ids" to userId,
            "fields" to (ApiFields.Users.defaults() + "photo_200").joinToString()
        )

        return networkClientProvider.clientFlow()
            .first()
            .get("users.get") {
                addParameters(fields)
            }
            .body<ApiResponse<List<UserApi.Extended>>>()
            .mapResponse { it.first() }
    }
}
