package defpackage

import android.content.res.Resources
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager

/**
 * A [WindowColorizer] for Android Marshmallow (API 23) and later.
 * Colorizes the status bar to be transparent and sets the status bar icons to dark.
 */
@RequiresApiLevel(Build.VERSION_CODES.M)
internal class StatusBarColorizer : WindowColorizer {
    override fun apply(window: Window, view: View, theme: Resources.Theme) {
        // Turning off fitting to system windows lets content lay out under the status bar, so it
        // shows through the transparent color.
        WindowDecor.setFitsSystemWindows(window, false)
        window.statusBarColor = ThemeColors.getColor(view.resources, android.R.color.transparent, theme)
        // Light status bars give dark icons, keeping them readable over light content.
        SystemBarsAppearance(window, view).setLightStatusBars(true)

        // Lets the navigation bar draw translucently over the content.
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
    }
}
