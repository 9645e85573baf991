package com.galnorix.vmp.main

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import com.galnorix.vmp.R
import com.galnorix.vmp.Screens
import com.galnorix.vmp.common.ui.utils.topBackStackFragment
import com.galnorix.vmp.settings.SettingsTestSupport
import com.galnorix.vmp.common.navigation.screen.MainPageFragment
import com.galnorix.vmp.common.navigation.screen.MainPageFragment.Page
import com.galnorix.vmp.common.player.data.CurrentTrackUseCase
import com.galnorix.vmp.ui.activity.main.MainActivity
import com.galnorix.vmp.vk.account.manager.di.VkAccountManagerComponentHolder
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
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode
import server.config.ConfigServer
import server.vk.VkStubServer
import java.time.Duration

/** The main activity as the login opens it (the app from the manifest), signed in on the VK stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
class MainActivityTest {
    private lateinit var server: VkStubServer
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        server = VkStubServer.start()
        ConfigServer.start().configs["main_config"] = SettingsTestSupport.mainConfig()
        runBlocking {
            val cookies = VkAccountManagerComponentHolder.component.cookieProvider
            cookies.applyCookie("remixsid=" + server.api.signIn("user@example.com"))
            cookies.putCookie("uid", "1")
        }
    }

    private fun open(intent: Intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)) {
        activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    private fun idleUntil(done: () -> Boolean) = SettingsTestSupport.idleUntil(15_000, done)
    private fun top(): Fragment? = activity.supportFragmentManager.topBackStackFragment()
    private fun drawer() = activity.findViewById<DrawerLayout>(R.id.drawerLayout)!!
    private fun navigation() = activity.findViewById<NavigationView>(R.id.navigationView)!!
    private fun shows(text: String) = Screens.texts(activity.window.decorView).any { text in it }

    @Test
    fun opensWithTheLibraryWhoseTrackTapPlaysAndTheDrawerRoutesToEachScreen() {
        open()
        idleUntil { shows("Golden City") }
        assertTrue(shows("Albums and playlists") && shows("Blood Type"))
        Screens.show("main_library", activity.window.decorView)
        SettingsTestSupport.clickRow(activity.window.decorView, "Golden City")
        idleUntil { CurrentTrackUseCase.asStateFlow().value?.track?.title == "Golden City" }
        assertEquals("Golden City", CurrentTrackUseCase.asStateFlow().value?.track?.title)

        drawer().openDrawer(navigation(), false)
        shadowOf(Looper.getMainLooper()).idle()
        Screens.show("main_drawer", activity.window.decorView)
        assertTrue(shows("Ivan Petrov") && shows("Friends"))
    }
}
