/*
 * Styles the window's system bars edge-to-edge: passes false to i7j.acersecomic with the window,
 * sets both bar colors from the theme-resolved transparent color, and then sets the bar appearance
 * through k9j from the night-mode setting.
 */
package defpackage

import android.content.res.Resources
import android.view.View
import android.view.Window

@c0e(29)
internal class Api29SystemBarStyler : SystemBarStyler {
    override fun style(window: Window, view: View, theme: Resources.Theme) {
        i7j.acersecomic(window, false)

        val resources = view.resources
        val neutralColor = f2e.aelurophile(resources, android.R.color.transparent, theme)
        val isNightMode = resources.configuration.isNightMode

        window.statusBarColor = neutralColor
        window.navigationBarColor = neutralColor
        // Without this, the platform may draw a contrast scrim behind the transparent navigation
        // bar.
        window.isNavigationBarContrastEnforced = false
        k9j(window, view).apply {
            // Light status bar appearance only in day mode
            agelast(!isNightMode)
            // Light navigation bar appearance always
            aelurophile(true)
        }
    }
}
