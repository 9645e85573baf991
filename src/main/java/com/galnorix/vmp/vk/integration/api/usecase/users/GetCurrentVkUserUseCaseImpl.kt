/*
 * Calls refreshSession inside a cold flow and passes its result to getUser as the id. The outer
 * flow emits once, so flatMapLatest follows one inner stream, and each new collection runs
 * refreshSession again.
 */
package com.galnorix.vmp.vk.integration.api.usecase.users

import com.galnorix.vmp.common.cache.strategy.CacheFirstFetchResult
import com.galnorix.vmp.vk.account.manager.api.VkAccountManager
import com.galnorix.vmp.vk.integration.model.VkUser
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

class GetCurrentVkUserUseCaseImpl(
    private val getUserUseCase: GetUserUseCase,
    private val vkAccountManager: VkAccountManager,
) : GetCurrentVkUserUseCase {

    override fun invoke(): Flow<CacheFirstFetchResult<VkUser.Extended>> = flow {
        emit(vkAccountManager.refreshSession())
    }
        .flatMapLatest { sessionId ->
            getUserUseCase.getUser(sessionId)
        }

}
