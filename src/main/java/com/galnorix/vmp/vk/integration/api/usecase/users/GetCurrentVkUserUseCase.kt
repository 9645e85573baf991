/*
 * Defines how callers get the current user's extended profile as a stream of cache-first fetch
 * results.
 */
package com.galnorix.vmp.vk.integration.api.usecase.users

import com.galnorix.vmp.common.cache.strategy.CacheFirstFetchResult
import com.galnorix.vmp.vk.integration.model.VkUser
import kotlinx.coroutines.flow.Flow

interface GetCurrentVkUserUseCase {
    operator fun invoke(): Flow<CacheFirstFetchResult<VkUser.Extended>>
}
