package com.galnorix.vmp.vk

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.DialogFragment
import com.galnorix.vmp.R
import com.galnorix.vmp.Screens
import com.galnorix.vmp.settings.SettingsTestSupport
import com.galnorix.vmp.ui.activity.login.LoginActivity
import com.galnorix.vmp.ui.activity.main.MainActivity
import com.galnorix.vmp.ui.activity.start.StartActivity
import com.galnorix.vmp.vk.account.manager.api.VkAccountManager.SessionState
import com.galnorix.vmp.vk.account.manager.di.VkAccountManagerComponentHolder
import com.galnorix.vmp.vk.screens.VkScreensTestSupport.idleUntil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode
import server.config.ConfigServer
import server.vk.VkStubServer

/** Signed in from the login screen, the drawer's sign-out clears the session and the app goes back to its start. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
class VkSignOutTest {
    companion object {
        /** Up before the app starts, so the app's HTTP clients trust the stand-ins' hosts. */
        @BeforeClass @JvmStatic
        fun servers() {
            VkStubServer.start()
            ConfigServer.start().configs["main_config"] = SettingsTestSupport.mainConfig()
        }
    }

    @Test
    fun drawerSignOutClearsTheSessionAndReturnsToTheStart() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.signIn("user@example.com", "secret")
        login.assertSignedIn()
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(login).nextStartedActivity).setup().get()
        idleUntil { Screens.texts(main.window.decorView).any { "Golden City" in it } }
        val accountManager = VkAccountManagerComponentHolder.component.accountManager
        assertEquals(SessionState.LoggedIn, accountManager.sessionState.value)
        // Only the notification permission request so far: signed in, the main activity stays.
        while (true) shadowOf(main).nextStartedActivity?.let { assertFalse(it.component?.className == StartActivity::class.java.name) } ?: break

        main.findViewById<DrawerLayout>(R.id.drawerLayout)!!.openDrawer(main.findViewById<View>(R.id.navigationView)!!, false)
        main.findViewById<View>(R.id.btn_logout)!!.performClick()
        lateinit var dialog: View
        idleUntil {
            main.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().lastOrNull()?.view
                ?.let { dialog = it; SettingsTestSupport.layout(it); SettingsTestSupport.findText(it, "Sign out") } != null
        }
        Screens.show("main_sign_out_dialog", dialog)
        SettingsTestSupport.findText(dialog, "Sign out")!!.performClick()

        idleUntil { shadowOf(main).peekNextStartedActivity() != null }
        assertEquals(StartActivity::class.java.name, shadowOf(main).nextStartedActivity?.component?.className)
        assertEquals(SessionState.UnLogged, accountManager.sessionState.value)
        assertFalse(runBlocking { accountManager.isLogin() })
    }
}
