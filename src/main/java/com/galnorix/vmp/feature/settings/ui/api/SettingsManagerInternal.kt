/*
 * Declares setAppUiMode on a module-internal interface that extends SettingsManager.
 */
package com.galnorix.vmp.feature.settings.ui.api

import com.galnorix.vmp.feature.settings.ui.api.SettingsManager.AppUiMode

internal interface SettingsManagerInternal : SettingsManager {

    suspend fun setAppUiMode(appUiMode: AppUiMode)

}
