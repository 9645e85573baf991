/*
 * Declares the single call that opens the app theme selector from settings.
 */
package com.galnorix.vmp.feature.settings.ui.screen.facade

internal interface SettingsScreenAppUiModeFacade {

    fun showThemeScreen()
}
