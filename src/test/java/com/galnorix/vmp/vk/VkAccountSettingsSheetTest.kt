package com.galnorix.vmp.vk

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.galnorix.vmp.Screens
import com.galnorix.vmp.common.navigation.di.RoutingComponentHolder
import com.galnorix.vmp.common.navigation.router.result.ActivityLaunchersRegistry
import com.galnorix.vmp.common.navigation.navigator.NavigatorFactory
import com.galnorix.vmp.common.navigation.navigator.NavigatorProvider
import com.galnorix.vmp.settings.SettingsTestSupport.clickRow
import com.galnorix.vmp.settings.SettingsTestSupport.findText
import com.galnorix.vmp.settings.SettingsTestSupport.idleUntil
import com.galnorix.vmp.settings.SettingsTestSupport.layout
import com.galnorix.vmp.vk.account.manager.di.VkAccountManagerComponentHolder
import com.galnorix.vmp.vk.navigation.account.VkAccountSettingsDirection
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode
import server.vk.VkStubServer

/** The VK account settings sheet, opened through the router as the settings screen opens it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
class VkAccountSettingsSheetTest {
    companion object {
        /** Up before the app starts, so the app's HTTP clients trust the stand-in's hosts. */
        @BeforeClass @JvmStatic
        fun server() { VkStubServer.start() }
    }

    @Test
    fun sheetShowsTheAccountsMusicPrivacyAndSetsAnotherOnTheServer() {
        val server = VkStubServer.start()
        runBlocking {
            val cookies = VkAccountManagerComponentHolder.component.cookieProvider
            cookies.applyCookie("remixsid=" + server.api.signIn("user@example.com"))
            cookies.putCookie("uid", "1")
        }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        NavigatorProvider.navigator = NavigatorFactory().createNavigator(activity, ActivityLaunchersRegistry(), android.R.id.content, {}, {})

        RoutingComponentHolder.router.navigateTo(VkAccountSettingsDirection)
        fun sheets() = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().mapNotNull { it.view }
        lateinit var root: View
        idleUntil { sheets().firstOrNull()?.also { root = it; layout(it) }?.let { findText(it, "Everyone") } != null }
        assertNotNull(findText(root, "Music in status"))
        Screens.show("vk_account_settings", root)

        clickRow(root, "Who can see my music")
        lateinit var picker: View
        idleUntil { sheets().lastOrNull { it !== root }?.also { picker = it; layout(it) }?.let { findText(it, "Only me") } != null }
        clickRow(picker, "Only me")
        idleUntil { server.data.user(1)!!.privacy["audios"] == "only_me" }
        assertEquals("only_me", server.data.user(1)!!.privacy["audios"])
        idleUntil { layout(root); findText(root, "Only me") != null }
        assertNotNull(findText(root, "Only me"))
    }
}
