package com.galnorix.vmp.settings

import android.app.Application
import android.app.UiModeManager
import android.content.Context
import android.view.View
import androidx.fragment.app.DialogFragment
import com.galnorix.vmp.Screens
import com.galnorix.vmp.common.config.data.main.AppVersionConfig
import com.galnorix.vmp.common.navigation.di.RoutingComponentHolder
import com.galnorix.vmp.common.navigation.entity.Direction
import com.galnorix.vmp.common.navigation.entity.SystemDirection
import com.galnorix.vmp.common.navigation.router.GlobalRouter
import com.galnorix.vmp.common.system.di.FileSystemComponentHolder
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.system.di.UiModeComponentHolder
import com.galnorix.vmp.common.ui.components.dialog.bottomsheet.progress.BottomSheetProgressDialog
import com.galnorix.vmp.feature.settings.ui.api.SettingsManager
import com.galnorix.vmp.feature.settings.ui.api.SettingsManagerImpl
import com.galnorix.vmp.feature.settings.ui.screen.facade.SettingsScreenAppUiModeFacadeImpl
import com.galnorix.vmp.feature.settings.ui.screen.facade.SettingsScreenSupportFacadeImpl
import com.galnorix.vmp.main.app.update.ui.update.AppUpdateBottomSheet
import com.galnorix.vmp.ui.internal.AppStateVersionHandler
import java.net.URL
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode
import server.update.UpdateServer

/** The common bottom sheets as their callers use them: the update prompt (alert) and the theme picker (selection). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
class BottomSheetsTest {

    private fun sheetView(activity: androidx.fragment.app.FragmentActivity, text: String): View {
        lateinit var root: View
        SettingsTestSupport.idleUntil {
            activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().lastOrNull()?.view
                ?.let { root = it; SettingsTestSupport.layout(it); SettingsTestSupport.findText(it, text) } != null
        }
        return root
    }

    @Test
    fun newerVersionPromptOpensTheUpdateSheetOnAccept() {
        val server = UpdateServer.start()
        server.releases += UpdateServer.Release(87, "2.0", "Version 2.0 is out", ByteArray(10))
        try {
            val version = Json.decodeFromString(AppVersionConfig.serializer(), URL(server.baseUrl + "version").readText())
            val activity = SettingsTestSupport.start(SettingsTestSupport.mainConfig())
            AppStateVersionHandler(RoutingComponentHolder.router).handleAppVersionConfig(version, activity)
            val prompt = sheetView(activity, "Update available")
            assertTrue(Screens.texts(prompt).contains("Version 2.0 is out"))
            Screens.show("update_prompt", prompt)

            SettingsTestSupport.findText(prompt, "Update")!!.performClick()
            SettingsTestSupport.idleUntil { activity.supportFragmentManager.fragments.any { it is AppUpdateBottomSheet } }
            assertTrue(activity.supportFragmentManager.fragments.any { it is AppUpdateBottomSheet })
        } finally {
            server.stop()
        }
    }

    @Test
    fun themePickerShowsTheStoredModeAndKeepsAndAppliesTheChoice() {
        val activity = SettingsTestSupport.start(SettingsTestSupport.mainConfig())
        val manager = SettingsManagerImpl(FileSystemComponentHolder.component.dataStoreProvider.dataStore)
        assertEquals(SettingsManager.AppUiMode.DARK, runBlocking { manager.observeAppUiMode().first() })
        SettingsScreenAppUiModeFacadeImpl(RoutingComponentHolder.router, manager, UiModeComponentHolder.component.uiModeProvider).showThemeScreen()
        val picker = sheetView(activity, "Light")
        assertTrue(Screens.texts(picker).containsAll(listOf("Theme", "Light", "Dark", "System default")))
        Screens.show("theme_picker", picker)

        SettingsTestSupport.clickRow(picker, "Light")
        val uiModeManager = RuntimeEnvironment.getApplication().getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        SettingsTestSupport.idleUntil { shadowOf(uiModeManager).applicationNightMode == UiModeManager.MODE_NIGHT_NO }
        assertEquals(SettingsManager.AppUiMode.LIGHT, runBlocking { manager.observeAppUiMode().first() })
        assertEquals(UiModeManager.MODE_NIGHT_NO, shadowOf(uiModeManager).applicationNightMode)
    }

    @Test
    fun supportLinksCardListsTheLinksAndATapOpensItsPage() {
        val activity = SettingsTestSupport.start(SettingsTestSupport.mainConfig())
        var opened: SystemDirection? = null
        // System pages (the browser) are recorded here; everything else goes to the app's router.
        val router = object : GlobalRouter by RoutingComponentHolder.router {
            override fun navigateTo(direction: Direction) {
                if (direction is SystemDirection) opened = direction else RoutingComponentHolder.router.navigateTo(direction)
            }
        }
        SettingsScreenSupportFacadeImpl(router).showSupportLinks()
        val sheet = sheetView(activity, "FAQ")
        assertTrue(Screens.texts(sheet).containsAll(listOf("Support", "FAQ", "Telegram chat", "Telegram channel", "Web site")))
        Screens.show("support_links", sheet)

        SettingsTestSupport.clickRow(sheet, "Web site")
        SettingsTestSupport.idleUntil { opened != null }
        assertEquals("http://app.example", (opened as SystemDirection.OpenUrlDirection).url)
    }

    @Test
    fun progressSheetShowsItsTitleAndItsCloseButtonTellsItsHostItWasDismissed() {
        val activity = SettingsTestSupport.start(SettingsTestSupport.mainConfig())
        var dismissed = 0
        // As the playlist details screen shows it while the whole playlist loads (its dismiss cancels that load).
        BottomSheetProgressDialog.newInstance(TextResource.ofText("Loading tracks"))
            .apply { callback = object : BottomSheetProgressDialog.Callback { override fun onDismiss() { dismissed++ } } }
            .show(activity.supportFragmentManager, "progress")
        val sheet = sheetView(activity, "Loading tracks")
        Screens.show("progress_sheet", sheet)

        sheet.findViewById<View>(com.galnorix.vmp.common.ui.R.id.bottom_sheet_close)!!.performClick()
        SettingsTestSupport.idleUntil { dismissed > 0 }
        assertEquals(1, dismissed)
        assertTrue(activity.supportFragmentManager.fragments.none { it is BottomSheetProgressDialog })
    }
}
