/*
 * Declares the single call that opens the support links sheet from settings.
 */
package com.galnorix.vmp.feature.settings.ui.screen.facade

internal interface SettingsScreenSupportFacade {
    fun showSupportLinks()
}
