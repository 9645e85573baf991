/*
 * Declares suspend cookie and session operations for the repositories, plus an events flow that
 * emits OnSessionStart and OnSessionEnd.
 */
package com.galnorix.vmp.plugin.vk.data.integration

import kotlinx.coroutines.flow.SharedFlow

interface CookieProvider {
    val events: SharedFlow<Event>

    suspend fun loadCookies(): String

    suspend fun applyCookie(cookie: String)

    suspend fun refreshCookies()

    suspend fun checkSession(): String

    suspend fun getCookie(key: String): String?

    suspend fun putCookie(key: String, value: String?)

    suspend fun saveCookie(cookie: String?)

    sealed interface Event {
        data object OnSessionEnd : Event

        data object OnSessionStart : Event
    }

    companion object
}
