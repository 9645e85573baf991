/*
 * Serves a user by id by combining the local VkUserEntityDao row with the remote UserRepository
 * through CacheFirstNetworkFetcher. The local row maps to VkUser. The remote response is unwrapped
 * with getOrThrow and mapped to VkUser.Extended before it is handed over for saving.
 */
package com.galnorix.vmp.vk.integration.api.repository

import com.galnorix.vmp.common.cache.strategy.CacheFirstFetchResult
import com.galnorix.vmp.common.cache.strategy.CacheFirstNetworkFetcher
import com.galnorix.vmp.feature.vk.database.data.dao.VkUserEntityDao
import com.galnorix.vmp.plugin.vk.data.api.users.UserRepository
import com.galnorix.vmp.vk.integration.api.mapper.toVkUserExtended
import com.galnorix.vmp.vk.integration.data.database.mapper.toUserEntity
import com.galnorix.vmp.vk.integration.data.database.mapper.toVkUser
import com.galnorix.vmp.vk.integration.model.VkUser
import com.galnorix.vmp.vk.integration.utils.getOrThrow
import kotlinx.coroutines.flow.Flow

/**
 * The class is internal, so code outside the module reaches it only through VkUserRepository.
 */
internal class VkUserRepositoryImpl(
    private val userRepository: UserRepository,
    private val vkUserEntityDao: VkUserEntityDao,
) : VkUserRepository {

    /**
     * Each call builds a new flow for that userId. Because isCacheActual never reports the cache
     * as current, a cached row is never treated as enough to skip the remote fetch on that ground.
     */
    override fun getUser(userId: String): Flow<CacheFirstFetchResult<VkUser.Extended>> {
        // The cache lookup yields null when no row exists for userId; isCacheActual answers false
        // whatever the cache holds, and each remote user is upserted as an entity.
        return CacheFirstNetworkFetcher.fetchCacheThenRemote(
            fetchFromLocal = { vkUserEntityDao.findById(userId)?.toVkUser() },
            fetchFromServer = { userRepository.getUser(userId).getOrThrow().toVkUserExtended() },
            isCacheActual = { false },
            saveResponseData = { vkUserEntityDao.upsert(it.toUserEntity()) },
            strategy = CacheFirstNetworkFetcher.Strategy.CACHE_FIRST_NETWORK_SECOND,
        )
    }
}
