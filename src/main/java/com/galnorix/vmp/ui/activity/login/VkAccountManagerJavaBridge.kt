/*
 * Gets the account manager and cookie provider once from the DI component holder, then runs each
 * of their suspend calls to completion on the calling thread.
 */
package com.galnorix.vmp.ui.activity.login

import com.galnorix.vmp.plugin.vk.data.integration.CookieProvider
import com.galnorix.vmp.vk.account.manager.api.VkAccountManager
import com.galnorix.vmp.vk.account.manager.di.VkAccountManagerComponentHolder
import kotlinx.coroutines.runBlocking

/**
 * Blocking wrappers over the suspend account and cookie API for Java callers.
 */
object VkAccountManagerJavaBridge {

    private val accountManager: VkAccountManager
    private val cookieProvider: CookieProvider

    /**
     * Both fields are read through one holder reference when the object is first accessed.
     */
    init {
        val holder = VkAccountManagerComponentHolder
        accountManager = holder.component.accountManager
        cookieProvider = holder.component.cookieProvider
    }

    fun isLogin(): Boolean = runBlocking { accountManager.isLogin() }

    fun startSession(cookie: String) = runBlocking { cookieProvider.applyCookie(cookie) }

    fun updateCookie(cookie: String) = runBlocking { cookieProvider.saveCookie(cookie) }

    /**
     * endSession calls refreshCookies, and getCookie returns the string produced by checkSession.
     */
    fun endSession() = runBlocking { cookieProvider.refreshCookies() }

    fun getCookie(): String = runBlocking { cookieProvider.checkSession() }

}
