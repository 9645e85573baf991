/*
 * Tracks whether a VK web session exists and exposes that as a state flow. On construction it
 * launches an application-scope coroutine that checks the cookie session once and sets LoggedIn or
 * UnLogged. It then follows the cookie provider's session events. Logout and refresh are delegated
 * to the cookie provider.
 */
package com.galnorix.vmp.feature.vk.account.manager.impl.api

import android.webkit.CookieManager
import com.galnorix.core.utils.coroutines.ApplicationScope
import com.galnorix.vmp.plugin.vk.data.integration.CookieProvider
import com.galnorix.vmp.vk.account.manager.api.VkAccountManager
import com.galnorix.vmp.vk.account.manager.api.VkAccountManager.SessionState
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest

class VkAccountManagerImpl(
    private val cookieProvider: CookieProvider
): VkAccountManager {

    /**
     * Stays Idle only until the initial session check finishes.
     */
    private val mutableSessionState = MutableStateFlow<SessionState>(SessionState.Idle)
    override val sessionState: StateFlow<SessionState> = mutableSessionState.asStateFlow()

    init {
        handleCookieProviderState()
    }

    private fun handleCookieProviderState() {
        ApplicationScope.launch {
            val isSessionRestored = isLogin()
            mutableSessionState.emit(
                value = when {
                    isSessionRestored -> SessionState.LoggedIn
                    else -> SessionState.UnLogged
                }
            )

            // collectLatest cancels an unfinished handler when a newer event arrives.
            cookieProvider.events.collectLatest { event ->
                when (event) {
                    is CookieProvider.Event.OnSessionStart -> login()
                    is CookieProvider.Event.OnSessionEnd -> handleLogout()
                }
            }
        }
    }

    private suspend fun handleLogout() {
        // On session end, every WebView cookie is cleared before UnLogged is reported.
        CookieManager.getInstance().removeAllCookies(null)
        mutableSessionState.emit(SessionState.UnLogged)
    }

    private suspend fun login() {
        mutableSessionState.emit(SessionState.LoggedIn)
    }

    /**
     * This does not emit UnLogged itself; here the state changes only through an OnSessionEnd
     * event.
     */
    override suspend fun logout() {
        cookieProvider.refreshCookies()
    }

    override suspend fun isLogin(): Boolean {
        val session = cookieProvider.checkSession()
        // A session counts as logged in only if it contains "remixsid".
        return "remixsid" in session
    }

    override suspend fun refreshSession(): String = cookieProvider.loadCookies()
}
