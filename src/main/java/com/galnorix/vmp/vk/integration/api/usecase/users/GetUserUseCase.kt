/*
 * Defines how to fetch one user's extended profile by id as a stream of cache-first fetch results.
 */
package com.galnorix.vmp.vk.integration.api.usecase.users

import com.galnorix.vmp.common.cache.strategy.CacheFirstFetchResult
import com.galnorix.vmp.vk.integration.model.VkUser
import kotlinx.coroutines.flow.Flow

interface GetUserUseCase {
    fun getUser(userId: String): Flow<CacheFirstFetchResult<VkUser.Extended>>
}
