/*
 * Draws edge to edge on API 26 and above, colouring both system bars directly instead of using
 * translucent flags. Both sets of bar icons are dark whatever the theme or night mode.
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
import com.galnorix.vmp.R

/** Управление режимом EdgeToEdge для 26+ SDK. */
@RequiresApi(Build.VERSION_CODES.O)
internal class EdgeToEdgeApi26 : EdgeToEdge {

    override fun apply(window: Window, view: View, theme: Resources.Theme) = with(window) {
        WindowCompat.setDecorFitsSystemWindows(this, false)
        val resources = view.resources

        // The colors are resolved against the passed theme, so theme-dependent color resources
        // resolve correctly.
        val transparentColor = ResourcesCompat.getColor(resources, android.R.color.transparent, theme)
        // Практически прозрачный цвет для системых кнопок навигации
        val barColor = ResourcesCompat.getColor(resources, R.color.transparent_navigation_bar, theme)

        statusBarColor = transparentColor
        // The navigation bar gets the near-transparent resource color, while the status bar gets
        // fully transparent.
        navigationBarColor = barColor

        val wic = WindowInsetsControllerCompat(this, view)
        wic.isAppearanceLightStatusBars = true
        // Dark navigation icons are requested together with the light navigation bar color.
        wic.isAppearanceLightNavigationBars = true
    }
}
