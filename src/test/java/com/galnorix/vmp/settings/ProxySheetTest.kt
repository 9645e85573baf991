package com.galnorix.vmp.settings

import android.view.View
import androidx.fragment.app.DialogFragment
import com.galnorix.vmp.Screens
import com.galnorix.vmp.common.navigation.di.RoutingComponentHolder
import com.galnorix.vmp.feature.main.proxy.ui.di.ProxyDIComponentHolder
import com.galnorix.vmp.feature.main.proxy.ui.navigation.direction.ProxyConfigScreenDirection
import java.net.ServerSocket
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode
import server.proxy.ProxyServer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
class ProxySheetTest {

    @Test
    fun sheetListsTheConfigProxiesChecksThePickedOneAndSwitchesItOnAndOff() {
        val proxy = ProxyServer.start()
        val closed = ServerSocket(0).use { it.localPort }
        try {
            val activity = SettingsTestSupport.start(SettingsTestSupport.mainConfig(
                SettingsTestSupport.endpoint("Local proxy", proxy.port) + "," + SettingsTestSupport.endpoint("Closed proxy", closed)))
            RoutingComponentHolder.router.navigateTo(ProxyConfigScreenDirection)
            lateinit var root: View
            SettingsTestSupport.idleUntil {
                val sheet = activity.supportFragmentManager.fragments.firstOrNull { it is DialogFragment }
                sheet?.view?.let { root = it; SettingsTestSupport.findText(it, "Closed proxy") } != null
            }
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

            SettingsTestSupport.clickRow(root, "Local proxy")
            SettingsTestSupport.idleUntil { runBlocking { manager.getProxy() } == null }
            assertNull(runBlocking { manager.getProxy() })
        } finally {
            proxy.stop()
        }
    }
}
