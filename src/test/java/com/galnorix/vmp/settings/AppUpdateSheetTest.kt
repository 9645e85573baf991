package com.galnorix.vmp.settings

import android.view.View
import androidx.fragment.app.DialogFragment
import com.galnorix.vmp.Screens
import com.galnorix.vmp.common.config.data.main.AppVersionConfig
import com.galnorix.vmp.common.navigation.di.RoutingComponentHolder
import com.galnorix.vmp.common.resources.span.string.SpannableStringResource
import com.galnorix.vmp.common.resources.span.utils.translatedStringToTextResource
import com.galnorix.vmp.common.system.di.ContextComponentHolder
import com.galnorix.vmp.common.system.di.FileSystemComponentHolder
import com.galnorix.vmp.main.app.update.navigation.direction.AppUpdateScreenDirection
import com.galnorix.vmp.ui.internal.AppStateVersionHandler
import java.net.URL
import kotlinx.serialization.json.Json
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode
import server.update.UpdateServer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
class AppUpdateSheetTest {

    @Test
    fun theInstalledOrAnOlderVersionShowsNothing() {
        val server = UpdateServer.start()
        server.releases += UpdateServer.Release(86, "1.0", "The installed version", ByteArray(10))
        try {
            val version = Json.decodeFromString(AppVersionConfig.serializer(), URL(server.baseUrl + "version").readText())
            val activity = SettingsTestSupport.start(SettingsTestSupport.mainConfig())
            AppStateVersionHandler(RoutingComponentHolder.router).handleAppVersionConfig(version, activity)
            SettingsTestSupport.idleUntil(1000) { false }
            assertTrue(activity.supportFragmentManager.fragments.none { it is DialogFragment })
        } finally {
            server.stop()
        }
    }

    @Test
    fun newerVersionDownloadsWithProgressAndHandsTheApkToTheInstaller() {
        val server = UpdateServer.start()
        val apk = ByteArray(300_000) { (it % 251).toByte() }
        server.releases += UpdateServer.Release(87, "2.0", "Proxy settings and a faster start", apk)
        try {
            val version = Json.decodeFromString(AppVersionConfig.serializer(), URL(server.baseUrl + "version").readText())
            val activity = SettingsTestSupport.start(SettingsTestSupport.mainConfig())
            RoutingComponentHolder.router.navigateTo(AppUpdateScreenDirection(
                message = SpannableStringResource.ofTextResource(version.fullMessage.translatedStringToTextResource()),
                versionName = version.versionName,
                fileUrl = version.fileUrl,
                manualInstallUrl = version.manualUrl,
                forceUpdate = version.forceUpdate
            ))
            lateinit var root: View
            SettingsTestSupport.idleUntil {
                activity.supportFragmentManager.fragments.firstOrNull { it is DialogFragment }?.view?.let { root = it } != null
            }
            SettingsTestSupport.layout(root)
            assertTrue(Screens.texts(root).contains("Proxy settings and a faster start"))
            Screens.show("app_update_sheet", root)

            val progress = mutableListOf<String>()
            SettingsTestSupport.findText(root, "Download")!!.performClick()
            SettingsTestSupport.idleUntil {
                Screens.texts(root).filter { it.endsWith("%") || it.startsWith("Preparing") || it.startsWith("Downloading") }.forEach { if (it !in progress) progress += it }
                SettingsTestSupport.findText(root, "Install") != null
            }
            assertTrue(progress.toString(), progress.isNotEmpty())
            // The app's folders and installer are its context's: the first test's app, which App.onCreate bound.
            val file = java.io.File(FileSystemComponentHolder.component.fileSystemProvider.getCacheDir(), "v-2.0.apk")
            assertArrayEquals(apk, file.readBytes())

            SettingsTestSupport.findText(root, "Install")!!.performClick()
            val installer = ContextComponentHolder.component.context.packageManager.packageInstaller
            SettingsTestSupport.idleUntil { installer.allSessions.isNotEmpty() }
            assertEquals(1, installer.allSessions.size)
            Screens.show("app_update_downloaded", root)
        } finally {
            server.stop()
        }
    }
}
