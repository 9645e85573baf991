/*
 * Runs app startup: onCreate starts applying the saved UI mode, then loads the base initializers,
 * then invokes the on-create actions with the application.
 */
package com.galnorix.vmp.app

import android.app.Application
import com.galnorix.core.utils.coroutines.ApplicationScope
import com.galnorix.vmp.common.startup.ApplicationOnCreateInitializeActionsInitializer
import com.galnorix.vmp.common.startup.BaseInitializersLoader
import com.galnorix.vmp.common.system.di.UiModeComponent
import com.galnorix.vmp.common.system.di.UiModeComponentHolder
import com.galnorix.vmp.common.system.uimode.UiModeProvider
import com.galnorix.vmp.feature.settings.ui.api.SettingsManager
import com.galnorix.vmp.feature.settings.ui.di.SettingsUiComponent
import com.galnorix.vmp.feature.settings.ui.di.SettingsUiComponentHolder
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

object AppInitializer {

    fun setupUiMode() {
        val manager = SettingsUiComponentHolder.component<SettingsUiComponent>().settingsManager
        val provider = UiModeComponentHolder.component<UiModeComponent>().uiModeProvider
        // The mode is applied inside a coroutine on ApplicationScope, so this method returns at
        // once without waiting for the setting to be read.
        ApplicationScope.launch {
            provider.setTargetUiMode(
                when (manager.observeAppUiMode().first()) {
                    SettingsManager.AppUiMode.LIGHT -> UiModeProvider.TargetUiMode.LIGHT
                    SettingsManager.AppUiMode.DARK -> UiModeProvider.TargetUiMode.DARK
                    SettingsManager.AppUiMode.FOLLOW_SYSTEM -> UiModeProvider.TargetUiMode.FOLLOW_SYSTEM
                }
            )
        }
    }

    /**
     * The UI-mode coroutine is launched before the initializers load, but it may finish after
     * them.
     */
    fun onCreate(application: Application) {
        setupUiMode()
        BaseInitializersLoader.loadInitializers()
        ApplicationOnCreateInitializeActionsInitializer().invokeActions(application)
    }
}
