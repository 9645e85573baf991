package com.galnorix.vmp.settings

import android.app.UiModeManager
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.galnorix.vmp.R
import com.galnorix.vmp.Screens
import com.galnorix.vmp.common.navigation.di.RoutingComponentHolder
import com.galnorix.vmp.feature.settings.ui.navigation.SettingsScreenDirection
import com.galnorix.vmp.vk.account.manager.api.VkAccountManager
import com.galnorix.vmp.vk.account.manager.di.VkAccountManagerComponentHolder
import com.google.android.material.card.MaterialCardView
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode
import server.proxy.ProxyServer
import server.vk.VkStubServer

/** The settings page as the drawer opens it (its direction through the router), signed in on the VK stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
class SettingsScreenTest {
    private lateinit var vk: VkStubServer
    private lateinit var proxy: ProxyServer
    private lateinit var activity: FragmentActivity

    @Before
    fun setUp() {
        vk = VkStubServer.start()
        proxy = ProxyServer.start()
        activity = host()
        val cookies = VkAccountManagerComponentHolder.component.cookieProvider
        runBlocking {
            cookies.applyCookie("remixsid=" + vk.api.signIn("user@example.com"))
            cookies.putCookie("uid", "1")
        }
    }

    @After
    fun tearDown() = proxy.stop()

    private fun host() = SettingsTestSupport.start(SettingsTestSupport.mainConfig(SettingsTestSupport.endpoint("Local", proxy.port)))

    private fun openSettings(): View {
        RoutingComponentHolder.router.navigateTo(SettingsScreenDirection)
        lateinit var root: View
        SettingsTestSupport.idleUntil {
            activity.findViewById<View>(android.R.id.content)?.let { root = it; SettingsTestSupport.layout(it, exact = true); SettingsTestSupport.findText(it, "@ivan") } != null
        }
        return root
    }

    private fun lastSheet(text: String): View {
        lateinit var root: View
        SettingsTestSupport.idleUntil {
            activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().lastOrNull()?.view
                ?.let { root = it; SettingsTestSupport.layout(it); SettingsTestSupport.findText(it, text) } != null
        }
        return root
    }

    /** Each of [texts] stands out clearly (WCAG's 4.5:1 for text) on the card that holds it. */
    private fun assertReadableOnCard(page: View, vararg texts: String) {
        for (text in texts) {
            val view = SettingsTestSupport.findText(page, text)!!
            var card = view.parent as View
            while (card !is MaterialCardView) card = card.parent as View
            val contrast = ColorUtils.calculateContrast(view.currentTextColor, card.cardBackgroundColor.defaultColor)
            assertTrue("$text: $contrast", contrast >= 4.5)
        }
    }

    /** The rows of a selection sheet that show their mark, each mark drawn in a colour (its tint not transparent). */
    private fun marked(sheet: View): List<String> {
        val rows = SettingsTestSupport.row(sheet, "Light").parent as RecyclerView
        return (0 until rows.childCount).map { rows.getChildAt(it) }
            .filter { it.findViewById<View>(R.id.selection_indicator)!!.visibility == View.VISIBLE }
            .map {
                assertNotEquals(0, Color.alpha(it.findViewById<ImageView>(R.id.selection_indicator)!!.imageTintList!!.defaultColor))
                it.findViewById<TextView>(R.id.selection_title)!!.text.toString()
            }
    }

    /** The next activity the screen starts (a system page). */
    private fun started(): Intent {
        var started: Intent? = null
        SettingsTestSupport.idleUntil { started = shadowOf(activity).nextStartedActivity; started != null }
        return started!!
    }

    /** Shown as the device shows it once the start applied the stored default, dark. */
    @Test
    @Config(qualifiers = "night")
    fun listsItsCardsAndEachRowOpensItsSheet() {
        var page = openSettings()
        val texts = Screens.texts(page)
        assertTrue(texts.toString(), texts.containsAll(listOf("Settings", "Account", "Ivan Petrov", "@ivan", "Private information",
            "General", "Theme", "Dark", "Download folder", "Proxy", "Support", "About the app", "Version 5.1")))
        assertReadableOnCard(page, "Theme", "Dark")
        Screens.show("settings", page)

        SettingsTestSupport.clickRow(page, "Theme")
        val themes = lastSheet("System default")
        assertTrue(Screens.texts(themes).contains("Light"))
        assertEquals(listOf("Dark"), marked(themes))
        // the pick is kept and the theme row shows it
        SettingsTestSupport.clickRow(themes, "Light")
        SettingsTestSupport.idleUntil { SettingsTestSupport.layout(page, exact = true); SettingsTestSupport.findText(page, "Light") != null }
        assertTrue(Screens.texts(page).contains("Light") && !Screens.texts(page).contains("Dark"))
        // and applied to the app
        val uiMode = shadowOf(RuntimeEnvironment.getApplication().getSystemService(UiModeManager::class.java))
        SettingsTestSupport.idleUntil { uiMode.applicationNightMode == UiModeManager.MODE_NIGHT_NO }
        assertEquals(UiModeManager.MODE_NIGHT_NO, uiMode.applicationNightMode)
        // which the device then shows: the page opens again, light
        RuntimeEnvironment.setQualifiers("+notnight")
        activity = host()
        page = openSettings()
        assertReadableOnCard(page, "Theme", "Light")
        SettingsTestSupport.clickRow(page, "Theme")
        assertEquals(listOf("Light"), marked(lastSheet("System default")))
        SettingsTestSupport.clickRow(page, "Private information")
        lastSheet("Who can see my music")
        SettingsTestSupport.clickRow(page, "Download folder")
        lastSheet("Saved music settings")
        SettingsTestSupport.clickRow(page, "Support")
        // a support link opens its page
        SettingsTestSupport.clickRow(lastSheet("Telegram chat"), "Web site")
        assertEquals("http://app.example", started().dataString)
        SettingsTestSupport.clickRow(page, "Proxy")
        assertTrue(Screens.texts(lastSheet("Local")).contains("Pick a proxy to route the app's traffic through it."))
        SettingsTestSupport.clickRow(page, "Background work")
        SettingsTestSupport.findText(lastSheet("Battery optimization is on"), "Turn off optimization")!!.performClick()
        assertEquals(android.provider.Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, started().action)
        // the language is the system's per-app setting: the row opens its page
        SettingsTestSupport.clickRow(page, "Language")
        assertEquals(android.provider.Settings.ACTION_APP_LOCALE_SETTINGS, started().action)
    }

    @Test
    fun signOutAsksThenSignsOut() {
        val manager: VkAccountManager = VkAccountManagerComponentHolder.component.accountManager
        val page = openSettings()
        (SettingsTestSupport.findText(page, "@ivan")!!.parent as View).findViewById<View>(com.galnorix.vmp.feature.settings.ui.R.id.button)!!.performClick()
        val dialog = lastSheet("Sign out?")
        Screens.show("sign_out_dialog", dialog)
        SettingsTestSupport.findText(dialog, "Sign out")!!.performClick()
        SettingsTestSupport.idleUntil { manager.sessionState.value == VkAccountManager.SessionState.UnLogged }
        assertEquals(VkAccountManager.SessionState.UnLogged, manager.sessionState.value)
    }
}
