// Waits for MainActivity to enter the build (App, lead): move it to src/test/java/com/galnorix/vmp/main/ then.
package com.galnorix.vmp.main

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import com.galnorix.vmp.R
import com.galnorix.vmp.Screens
import com.galnorix.vmp.common.navigation.screen.MainPageFragment
import com.galnorix.vmp.common.ui.utils.topBackStackFragment
import com.galnorix.vmp.settings.SettingsTestSupport
import com.galnorix.vmp.ui.activity.main.MainActivity
import com.galnorix.vmp.ui.activity.start.StartActivity
import com.galnorix.vmp.vk.account.manager.di.VkAccountManagerComponentHolder
import com.galnorix.vmp.plugin.vk.data.di.VkPluginIntegrationComponentHolder
import com.galnorix.vmp.vk.integration.ui.di.VkPluginIntegrationComponentImpl
import com.google.android.material.navigation.NavigationView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode
import server.config.ConfigServer
import server.vk.VkStubServer
import java.time.Duration

/** The main activity as the login opens it (App from the manifest), signed in on the VK stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
class MainActivityTest {
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        val vk = VkStubServer.start()
        ConfigServer.start().configs["main_config"] =
            """{"appVersion":{"versionCode":1,"versionName":"1.0","shortMessage":{"en":"-"},"fullMessage":{"en":"-"},"fileUrl":"http://127.0.0.1:9/a.apk","manualUrl":"http://127.0.0.1:9/m","forceUpdate":false},"ad":{"delay":0,"frequency":0,"networks":[]},"proxy":{"endpoints":[]}}"""
        // As VkIntegrationInitializer (vk part, not in the build yet) registers it.
        VkPluginIntegrationComponentHolder.setComponentProvider { VkPluginIntegrationComponentImpl() }
        val cookies = VkAccountManagerComponentHolder.component.cookieProvider
        runBlocking {
            cookies.applyCookie("remixsid=" + vk.api.signIn("user@example.com"))
            cookies.putCookie("uid", "1")
        }
        controller = Robolectric.buildActivity(MainActivity::class.java, Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).setAction("action.fragment.groupList.open"))
        activity = controller.setup().get()
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    private fun top(): Fragment? = activity.supportFragmentManager.topBackStackFragment()
    private fun drawer() = activity.findViewById<DrawerLayout>(R.id.drawerLayout)!!
    private fun navigation() = activity.findViewById<NavigationView>(R.id.navigationView)!!

    private fun pick(itemId: Int) {
        drawer().openDrawer(navigation(), false)
        shadowOf(Looper.getMainLooper()).idle()
        navigation().menu.performIdentifierAction(itemId, 0)
        drawer().closeDrawer(navigation(), false)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun opensWithDrawerAndFirstScreenAndEachItemRoutesToItsScreen() {
        val header = navigation().getHeaderView(0).findViewById<TextView>(R.id.text_user_name)!!
        idleUntil { header.text.isNotBlank() && top() != null }
        assertEquals("Ivan Petrov", header.text.toString())
        assertEquals(MainPageFragment.Page.COMMUNITIES, (top() as MainPageFragment).page)
        drawer().openDrawer(navigation(), false)
        shadowOf(Looper.getMainLooper()).idle()
        Screens.show("main_activity_drawer", activity.window.decorView)
        drawer().closeDrawer(navigation(), false)

        val pages = linkedMapOf(
            R.id.drawer_friends to MainPageFragment.Page.FRIENDS,
            R.id.drawer_settings to MainPageFragment.Page.SETTINGS,
            R.id.drawer_communities to MainPageFragment.Page.COMMUNITIES,
        )
        for ((item, page) in pages) {
            pick(item)
            idleUntil { (top() as? MainPageFragment)?.page == page }
            assertEquals(page, (top() as? MainPageFragment)?.page)
            assertTrue(navigation().menu.findItem(item).isChecked)
        }
    }

    @Test
    fun backClosesTheDrawerFirstThenLeavesOnASecondPress() {
        idleUntil { top() != null }
        drawer().openDrawer(navigation(), false)
        shadowOf(Looper.getMainLooper()).idle()
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(drawer().isDrawerOpen(navigation()))
        activity.onBackPressedDispatcher.onBackPressed()
        assertFalse(activity.isFinishing)
        val snack = activity.findViewById<View>(com.google.android.material.R.id.snackbar_text) as TextView
        assertEquals("Press back again to exit", snack.text.toString())
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun signOutFromTheDrawerReturnsToTheStart() {
        idleUntil { top() != null }
        navigation().getHeaderView(0).findViewById<View>(R.id.btn_logout)!!.performClick()
        idleUntil { activity.supportFragmentManager.fragments.any { f -> f.view?.let { Screens.texts(it).contains("Sign out?") } == true } }
        val sheet = activity.supportFragmentManager.fragments.last { it.view?.let { v -> Screens.texts(v).contains("Sign out?") } == true }.view!!
        Screens.show("main_sign_out", sheet)
        SettingsTestSupport.findText(sheet, "Sign out")!!.performClick()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var started: Intent? = null
        idleUntil { started = app.nextStartedActivity; started?.component?.className == StartActivity::class.java.name }
        assertEquals(StartActivity::class.java.name, started?.component?.className)
    }
}
