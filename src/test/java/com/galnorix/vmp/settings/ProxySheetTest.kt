package com.galnorix.vmp.settings

import android.view.View
import androidx.fragment.app.DialogFragment
import com.galnorix.vmp.R
import com.galnorix.vmp.Screens
import com.galnorix.vmp.common.navigation.di.RoutingComponentHolder
import com.galnorix.vmp.common.navigation.entity.Direction
import com.galnorix.vmp.common.ui.utils.topBackStackFragment
import com.galnorix.vmp.feature.main.proxy.ui.di.ProxyDIComponentHolder
import com.galnorix.vmp.feature.main.proxy.ui.navigation.direction.ProxyConfigScreenDirection
import com.galnorix.vmp.ui.activity.main.MainActivity
import com.galnorix.vmp.vk.account.manager.di.VkAccountManagerComponentHolder
import com.galnorix.vmp.vk.navigation.library.VkLibraryDirection
import com.galnorix.vmp.vk.navigation.search.VkSearchDirection
import java.net.ServerSocket
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode
import server.config.ConfigServer
import server.proxy.ProxyServer
import server.vk.VkStubServer

/** The proxy sheet in the main activity (the app's start), signed in on the VK stand-in: VK screens load through the picked relay, and directly once it is off. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
class ProxySheetTest {

    @Test
    fun sheetListsTheConfigProxiesChecksThePickedOneAndVkScreensLoadThroughItUntilItIsOff() {
        val vk = VkStubServer.start()
        val proxy = ProxyServer.start()
        val closed = ServerSocket(0).use { it.localPort }
        try {
            ConfigServer.start().configs["main_config"] = SettingsTestSupport.mainConfig(
                SettingsTestSupport.endpoint("Local proxy", proxy.port) + "," + SettingsTestSupport.endpoint("Closed proxy", closed))
            runBlocking {
                val cookies = VkAccountManagerComponentHolder.component.cookieProvider
                cookies.applyCookie("remixsid=" + vk.api.signIn("user@example.com"))
                cookies.putCookie("uid", "1")
            }
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            fun shows(texts: Array<out String>) = activity.supportFragmentManager.topBackStackFragment()?.view
                ?.let { v -> Screens.texts(v).let { shown -> texts.all { t -> shown.any { t in it } } } } == true
            // Opens [direction] and waits until its screen shows [texts].
            fun load(direction: Direction, vararg texts: String) {
                RoutingComponentHolder.router.navigateTo(direction)
                SettingsTestSupport.idleUntil { shows(texts) }
                assertTrue(shows(texts))
            }
            fun sheet(): View? = activity.supportFragmentManager.fragments.lastOrNull { it is DialogFragment }?.view

            // Settings → Proxy opens the sheet through its direction.
            RoutingComponentHolder.router.navigateTo(ProxyConfigScreenDirection)
            lateinit var root: View
            SettingsTestSupport.idleUntil { sheet()?.let { root = it; SettingsTestSupport.findText(it, "Closed proxy") } != null }
            SettingsTestSupport.layout(root)
            val manager = ProxyDIComponentHolder.component.proxyManager

            SettingsTestSupport.clickRow(root, "Closed proxy")
            SettingsTestSupport.idleUntil { SettingsTestSupport.layout(root); SettingsTestSupport.findText(root, "Unavailable") != null }
            assertTrue(Screens.texts(root).contains("Unavailable"))
            assertNull(runBlocking { manager.getProxy() })

            SettingsTestSupport.clickRow(root, "Local proxy")
            SettingsTestSupport.idleUntil { SettingsTestSupport.layout(root); Screens.texts(root).any { it.startsWith("Available, ping") } }
            SettingsTestSupport.idleUntil { runBlocking { manager.getProxy() } != null }
            assertEquals(proxy.port, runBlocking { manager.getProxy() }!!.port)
            assertTrue(proxy.relayed.isNotEmpty())
            Screens.show("proxy_sheet", root)
            (activity.supportFragmentManager.fragments.last { it is DialogFragment } as DialogFragment).dismiss()

            // The library and VK search load through the relay, which tunnels to the gateway.
            load(VkLibraryDirection, "Golden City")
            load(VkSearchDirection(null), "Popular", "Blood Type")
            assertTrue(proxy.relayed.toString(), "api.vk.com:443" in proxy.relayed)

            // The header's proxy button opens the sheet, where a tap on the picked proxy turns it off; the screens load directly.
            val button = activity.findViewById<View>(R.id.btn_proxy)!!
            SettingsTestSupport.idleUntil { button.visibility == View.VISIBLE }
            button.performClick()
            SettingsTestSupport.idleUntil { sheet()?.let { root = it; SettingsTestSupport.findText(it, "Local proxy") } != null }
            SettingsTestSupport.clickRow(root, "Local proxy")
            SettingsTestSupport.idleUntil { runBlocking { manager.getProxy() } == null }
            assertNull(runBlocking { manager.getProxy() })
            proxy.relayed.clear()
            load(VkLibraryDirection, "Golden City")
            load(VkSearchDirection(null), "Popular", "Blood Type")
            assertFalse(proxy.relayed.toString(), proxy.relayed.any { "vk.com" in it })
        } finally {
            proxy.stop()
        }
    }
}
