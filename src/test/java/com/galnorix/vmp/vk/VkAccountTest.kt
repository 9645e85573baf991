package com.galnorix.vmp.vk

import com.galnorix.vmp.feature.vk.account.manager.impl.di.createVkAccountManagerComponent
import com.galnorix.vmp.vk.account.manager.api.VkAccountManager
import com.galnorix.vmp.vk.account.manager.api.VkAccountManager.SessionState
import com.galnorix.vmp.vk.account.manager.di.VkAccountManagerComponentHolder
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowLooper
import server.vk.VkStubServer

/** The account manager keeps the signed-in session across a restart and drops it on sign-out. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class VkAccountTest {
    @Before
    fun start() {
        VkStubServer.start()
    }

    /** The manager's state moves on the app's scope, which runs on the main looper. */
    private fun awaitState(manager: VkAccountManager, state: SessionState) {
        repeat(6000) {
            ShadowLooper.idleMainLooper()
            if (manager.sessionState.value == state) return
            Thread.sleep(10)
        }
        assertEquals(state, manager.sessionState.value)
    }

    @Test
    fun sessionSurvivesARestartAndSignOutClearsIt() = runBlocking {
        val signedIn = VkAccountManagerComponentHolder.component
        signedIn.cookieProvider.applyCookie("remixsid=abc;p=1")
        signedIn.cookieProvider.putCookie("uid", "1")

        // A new component reads the stored session, as after a restart of the app.
        val restarted = createVkAccountManagerComponent()
        assertTrue(restarted.accountManager.isLogin())
        assertEquals("1", restarted.cookieProvider.loadCookies())
        awaitState(restarted.accountManager, SessionState.LoggedIn)

        restarted.accountManager.logout()
        awaitState(restarted.accountManager, SessionState.UnLogged)
        assertEquals("", restarted.cookieProvider.checkSession())
        assertFalse(createVkAccountManagerComponent().accountManager.isLogin())
    }
}
