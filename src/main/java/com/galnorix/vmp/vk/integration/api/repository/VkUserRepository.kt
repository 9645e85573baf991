/*
 * Contract for getting an extended user by id as a flow of cache-first fetch results.
 */
package com.galnorix.vmp.vk.integration.api.repository

import com.galnorix.vmp.common.cache.strategy.CacheFirstFetchResult
import com.galnorix.vmp.vk.integration.model.VkUser
import kotlinx.coroutines.flow.Flow

interface VkUserRepository {

    /**
     * Gets [VkUser] by id.
     */
    fun getUser(userId: String): Flow<CacheFirstFetchResult<VkUser.Extended>>
}
