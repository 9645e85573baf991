/*
 * Exposes a user as a Flow through CacheFirstFetcher, which is set to read the DAO cache first and
 * the network second.
 */
package defpackage

import kotlinx.coroutines.flow.Flow

class VkUserRepositoryImpl(
    private val userRepository: UserStatusRepository,
    private val vkUserEntityDao: UserDao,
) : UserDataApi {
    override fun getUser(userId: String): Flow<GetUserResult.User?> = CacheFirstFetcher.fetch(
        readFromCache = { vkUserEntityDao.getUser(userId)?.toItem() },
        readFromNetwork = {
            val profile = userRepository.getUserStatus(userId).unwrap()
            profile.toGetUserResult()
        },
        shouldSaveResponseInCache = { true },
        saveResponseInCache = { vkUserEntityDao.insert(entity = it.toEntity()) },
        strategy = CacheFirstFetcher.Strategy.CACHE_FIRST_NETWORK_SECOND,
    )
}
