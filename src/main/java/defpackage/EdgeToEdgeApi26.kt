/*
 * Makes a window draw edge to edge on API 26 and above. The status bar becomes transparent, the
 * navigation bar keeps an opaque theme colour, and both bars get dark icons.
 */
package defpackage

import android.content.res.Resources
import android.os.Build
import android.view.View
import android.view.Window
import androidx.annotation.RequiresApi
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Apply edge to edge for API 26+ without transparent navigation bar (edge to edge will work only for status bars).
 */
@RequiresApi(Build.VERSION_CODES.O)
internal class EdgeToEdgeApi26 : EdgeToEdgeStrategy {

    override fun apply(
        window: Window,
        view: View,
        theme: Resources.Theme
    ) {
        // Lets content draw under the system bars, which is what makes the transparent status bar
        // colour below show the content behind it.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        val res = view.resources

        val transparentColor = ResourcesCompat.getColor(res, android.R.color.transparent, theme)
        // The navigation bar stays opaque with this theme-resolved colour, so edge to edge covers
        // only the status bar.
        val navBarColor = ResourcesCompat.getColor(res, ShareIcons.color.navigationBarColor, theme)

        window.statusBarColor = transparentColor
        window.navigationBarColor = navBarColor

        val insetsController = WindowInsetsControllerCompat(window, view)
        insetsController.isAppearanceLightStatusBars = true
        insetsController.isAppearanceLightNavigationBars = true
    }
}
