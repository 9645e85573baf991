/*
 * Draws edge to edge on API 29 and above with both bars fully transparent. Status bar icon color
 * follows night mode, while navigation icons stay dark.
 */
package com.galnorix.vmp.ui.utils

import android.content.res.Resources
import android.os.Build
import android.view.View
import android.view.Window
import androidx.annotation.RequiresApi
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.galnorix.vmp.common.system.uimode.isNightMode

/** Управление режимом EdgeToEdge для 29+ SDK. */
@RequiresApi(Build.VERSION_CODES.Q)
internal class EdgeToEdgeApi29 : EdgeToEdge {

    override fun apply(window: Window, view: View, theme: Resources.Theme) = with(window) {
        WindowCompat.setDecorFitsSystemWindows(this, false)
        val resources = view.resources

        val transparentColor = ResourcesCompat.getColor(resources, android.R.color.transparent, theme)
        // The night mode is read from the view's current configuration, so it is only checked when
        // apply runs.
        val isNightMode = resources.configuration.isNightMode()

        statusBarColor = transparentColor
        navigationBarColor = transparentColor

        // Without this, the system may draw a contrast scrim behind the transparent navigation
        // bar.
        isNavigationBarContrastEnforced = false
        val wic = WindowInsetsControllerCompat(this, view)
        // In night mode this gives light status icons; otherwise it gives dark ones.
        wic.isAppearanceLightStatusBars = !isNightMode
        wic.isAppearanceLightNavigationBars = true
    }
}
