/*
 * Draws edge to edge on API 35 and above without setting any bar colors. It only turns off the
 * navigation bar contrast scrim and chooses the icon appearance.
 */
package com.galnorix.vmp.ui.utils

import android.content.res.Resources
import android.os.Build
import android.view.View
import android.view.Window
import androidx.annotation.RequiresApi
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.galnorix.vmp.common.system.uimode.isNightMode

/** Управление режимом EdgeToEdge для 35+ SDK. */
@RequiresApi(Build.VERSION_CODES.VANILLA_ICE_CREAM)
internal class EdgeToEdgeApi35 : EdgeToEdge {

    override fun apply(window: Window, view: View, theme: Resources.Theme) = with(window) {
        WindowCompat.setDecorFitsSystemWindows(this, false)
        isNavigationBarContrastEnforced = false
        val isNightMode = view.resources.configuration.isNightMode()

        val wic = WindowInsetsControllerCompat(this, view)
        // Night mode gives light status icons; day mode gives dark ones.
        wic.isAppearanceLightStatusBars = !isNightMode
        // Navigation bar icons stay dark even in night mode.
        wic.isAppearanceLightNavigationBars = true
    }
}
