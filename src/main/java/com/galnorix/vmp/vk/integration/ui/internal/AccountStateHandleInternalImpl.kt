/*
 * Subscribes to the VK account manager's session-state flow when constructed and passes each
 * emitted state to handleSessionState, whose body is empty.
 */
package com.galnorix.vmp.vk.integration.ui.internal

import com.galnorix.core.utils.coroutines.ApplicationScope
import com.galnorix.core.utils.coroutines.launch
import com.galnorix.core.utils.coroutines.onError
import com.galnorix.vmp.vk.account.manager.api.VkAccountManager
import kotlinx.coroutines.flow.collect

internal class AccountStateHandleInternalImpl(
    private val vkAccountManager: VkAccountManager
) : AccountStateHandleInternal {

    /**
     * Creating the instance is enough to start collecting, because no other call starts it.
     */
    init {
        startHandle()
    }

    private fun startHandle() {
        ApplicationScope.launch {
            vkAccountManager.sessionState.collect(::handleSessionState)
        }.onError {
            printStackTrace()
        }
    }

    // Session state changes are currently ignored
    private suspend fun handleSessionState(sessionState: VkAccountManager.SessionState) {
    }
}
