/*
 * Fetches one user by calling users.get on the current API client. The id and the requested
 * profile fields go in a form body, and the one-element list in the reply is unwrapped to a single
 * user.
 */
package com.galnorix.vmp.plugin.vk.data.api.users

import com.galnorix.core.utils.ktor.setFormBody
import com.galnorix.vmp.plugin.vk.data.di.NetworkClientProvider
import com.galnorix.vmp.plugin.vk.data.model.api.users.UserApi
import com.galnorix.vmp.plugin.vk.data.network.api.ApiResponse
import com.galnorix.vmp.plugin.vk.data.network.api.map
import io.ktor.client.call.body
import io.ktor.client.request.get
import kotlinx.coroutines.flow.first

class UserRepositoryImpl(
    private val networkClientProvider: NetworkClientProvider,
) : UserRepository {

    override suspend fun getUser(
        userId: String
    ): ApiResponse<UserApi.Extended> {
        // joinToString uses its default ", " separator, so fields goes out as "can_see_audio,
        // photo_200, screen_name".
        val params = mapOf(
            "user_ids" to userId,
            "fields" to listOf(
                "can_see_audio",
                "photo_200",
                "screen_name"
            ).joinToString()
        )
        // first() suspends until the flow yields a client, then uses only that one.
        val client = networkClientProvider.apiClientFlow.first()
        val response: ApiResponse<List<UserApi.Extended>> =
            client.get("users.get") {
                setFormBody(params)
            }.body()

        // first() throws NoSuchElementException when the list it receives is empty.
        return response.map { it.first() }
    }
}
