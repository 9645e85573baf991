/*
 * Hands getUser straight to the user repository and returns its cache-first flow unchanged, so
 * caching and fetch order are left to the repository.
 */
package com.galnorix.vmp.vk.integration.api.usecase.users

import com.galnorix.vmp.common.cache.strategy.CacheFirstFetchResult
import com.galnorix.vmp.vk.integration.api.repository.VkUserRepository
import com.galnorix.vmp.vk.integration.model.VkUser
import kotlinx.coroutines.flow.Flow

class GetUserUseCaseImpl(
    private val vkUserRepository: VkUserRepository
) : GetUserUseCase {

    override fun getUser(userId: String): Flow<CacheFirstFetchResult<VkUser.Extended>> {
        return vkUserRepository.getUser(userId)
    }

}
