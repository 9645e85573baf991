package defpackage

import kotlinx.coroutines.flow.collectLatest

class AccountStateHandleInternalImpl constructor(private val vkAccountManager: VkAccountManager) :
    AccountStateHandleInternal {

    /**
     * Collection starts as soon as the instance is constructed, not on first use.
     */
    init {
        startHandle()
    }

    /**
     * Method stub
     */
    private suspend fun handleSessionState(sessionState: VkAccountManager.SessionState) = Unit

    // Collects the account session states for the lifetime of the handler.
    private fun startHandle() {
        launch(AppDispatchers.main) {
            val sessionStates = vkAccountManager.sessionStates()
            // collectLatest cancels the handling of the previous state when a newer one arrives.
            sessionStates.collectLatest(::handleSessionState)
        }.onError { printStackTrace() }
    }
}
