package com.galnorix.vmp.main

import android.app.UiModeManager
import android.content.Context
import com.galnorix.vmp.app.AppInitializer
import com.galnorix.vmp.common.system.di.FileSystemComponentHolder
import com.galnorix.vmp.feature.settings.ui.api.SettingsManager
import com.galnorix.vmp.feature.settings.ui.api.SettingsManagerImpl
import com.galnorix.vmp.settings.SettingsTestSupport
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The theme chosen in settings as the app's start (TestApp, App.onCreate) applies it. */
@RunWith(RobolectricTestRunner::class)
class AppUiModeTest {

    @Test
    fun theStoredModeIsAppliedAtStart() {
        val uiModeManager = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.UI_MODE_SERVICE) as UiModeManager)
        // Nothing stored: the start applied the settings' default, dark.
        SettingsTestSupport.idleUntil { uiModeManager.applicationNightMode == UiModeManager.MODE_NIGHT_YES }
        assertEquals(UiModeManager.MODE_NIGHT_YES, uiModeManager.applicationNightMode)

        // A choice stored in settings is what the next start applies.
        val settings = SettingsManagerImpl(FileSystemComponentHolder.component.dataStoreProvider.dataStore)
        for ((mode, night) in listOf(SettingsManager.AppUiMode.LIGHT to UiModeManager.MODE_NIGHT_NO,
                SettingsManager.AppUiMode.FOLLOW_SYSTEM to UiModeManager.MODE_NIGHT_AUTO)) {
            runBlocking { settings.setAppUiMode(mode) }
            AppInitializer.setupUiMode()
            SettingsTestSupport.idleUntil { uiModeManager.applicationNightMode == night }
            assertEquals(night, uiModeManager.applicationNightMode)
        }
    }
}
