/*
 * Draws edge to edge on API 23 and above. The status bar is made fully transparent with dark
 * icons, and the navigation bar keeps the translucent flag.
 */
package com.galnorix.vmp.ui.utils

import android.content.res.Resources
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.annotation.RequiresApi
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

/** Управление режимом EdgeToEdge для 23+ SDK. */
@RequiresApi(Build.VERSION_CODES.M)
internal class EdgeToEdgeApi23 : EdgeToEdge {

    override fun apply(window: Window, view: View, theme: Resources.Theme) = with(window) {
        WindowCompat.setDecorFitsSystemWindows(this, false)
        val transparentColor = ResourcesCompat
            .getColor(view.resources, android.R.color.transparent, theme)

        // The status bar gets a plain transparent color instead of the translucent flag.
        statusBarColor = transparentColor
        val wic = WindowInsetsControllerCompat(this, view)
        // Requests dark status bar icons whatever the theme or night mode.
        wic.isAppearanceLightStatusBars = true
        addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
    }
}
