/*
 * Declares a suspending lookup of one user by id, wrapped in an ApiResponse.
 */
package com.galnorix.vmp.plugin.vk.data.api.users

import com.galnorix.vmp.plugin.vk.data.model.api.users.UserApi
import com.galnorix.vmp.plugin.vk.data.network.api.ApiResponse

interface UserRepository {

    suspend fun getUser(
        userId: String
    ): ApiResponse<UserApi.Extended>
}
