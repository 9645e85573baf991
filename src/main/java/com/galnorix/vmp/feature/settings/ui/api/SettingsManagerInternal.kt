package com.galnorix.vmp.feature.settings.ui.api

/**
 * Internal, so callers outside this module cannot reach setAppUiMode through it.
 */
internal interface SettingsManagerInternal : SettingsManager {

    suspend fun setAppUiMode(appUiMode: AppUiMode)

}
