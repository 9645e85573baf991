/*
 * Implements UiModeProvider by reading the night state from the context's current configuration
 * and passing a requested target mode either to the system or to AppCompat.
 */
package com.galnorix.vmp.common.system.uimode

import android.app.UiModeManager
import android.content.Context
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate

class UiModeProviderImpl(private val context: Context, private val uiModeManager: UiModeManager): UiModeProvider {

    /**
     * Recomputed on every read from the context's configuration at that moment, so nothing is
     * cached here.
     */
    override val uiMode: UiMode
        get() = context.resources.configuration.currentUiMode()

    override fun setTargetUiMode(targetUiMode: UiModeProvider.TargetUiMode) {
        // On Android 13 and later, UiModeManager stores the app's night mode. Older versions fall
        // back to AppCompat's process-wide default night mode.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            uiModeManager.setApplicationNightMode(targetUiMode.toApplicationNightMode())
        }else{
            AppCompatDelegate.setDefaultNightMode(targetUiMode.toAppCompatNightMode())
        }
    }

    /**
     * Maps each target onto UiModeManager's constants. FOLLOW_SYSTEM becomes MODE_NIGHT_AUTO.
     */
    private fun UiModeProvider.TargetUiMode.toApplicationNightMode(): Int {
        return when(this){
            UiModeProvider.TargetUiMode.LIGHT -> UiModeManager.MODE_NIGHT_NO
            UiModeProvider.TargetUiMode.DARK -> UiModeManager.MODE_NIGHT_YES
            UiModeProvider.TargetUiMode.FOLLOW_SYSTEM -> UiModeManager.MODE_NIGHT_AUTO
        }
    }

    /**
     * Maps each target onto AppCompat's constants. FOLLOW_SYSTEM becomes MODE_NIGHT_FOLLOW_SYSTEM.
     */
    private fun UiModeProvider.TargetUiMode.toAppCompatNightMode(): Int {
        return when(this){
            UiModeProvider.TargetUiMode.LIGHT -> AppCompatDelegate.MODE_NIGHT_NO
            UiModeProvider.TargetUiMode.DARK -> AppCompatDelegate.MODE_NIGHT_YES
            UiModeProvider.TargetUiMode.FOLLOW_SYSTEM -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        }
    }
}
