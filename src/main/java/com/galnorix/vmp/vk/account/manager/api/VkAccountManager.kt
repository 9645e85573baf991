package com.galnorix.vmp.vk.account.manager.api

import kotlinx.coroutines.flow.StateFlow

/**
 * Manages VK account session state.
 */
interface VkAccountManager {

    /**
     * Being a StateFlow, it always holds a value, so new collectors get the current session state
     * immediately.
     */
    val sessionState: StateFlow<SessionState>

    suspend fun isLogin(): Boolean

    /**
     * The signed-in user's id, read again from the stored session.
     */
    suspend fun refreshSession(): String

    /**
     * Logs the user out by clearing the current session.
     */
    suspend fun logout()

    sealed interface SessionState {
        data object Idle : SessionState

        data object LoggedIn : SessionState

        data object UnLogged : SessionState
    }
}
