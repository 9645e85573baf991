/*
 * Styles the status and navigation bars on API 26 and later. It lets content draw behind both
 * bars, sets each bar's color from its style, and sets icon contrast to match.
 */
package defpackage

import android.os.Build
import android.view.View
import android.view.Window
import androidx.annotation.DoNotInline
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.O)
internal open class ApiLevel26SystemBarsStyler : WindowStyleHandler() {

    @DoNotInline
    override fun applyStyles(
        statusBarStyle: SystemBarStyle,
        navigationBarStyle: SystemBarStyle,
        window: Window,
        view: View,
        statusBarIsDark: Boolean,
        navigationBarIsDark: Boolean,
    ) {
        // Turning off decor fitting lays content out under the bars, so the colors set next show
        // over it.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = statusBarStyle.colorFor(statusBarIsDark)
        window.navigationBarColor = navigationBarStyle.colorFor(navigationBarIsDark)
        val insetsController = WindowInsetsControllerCompat(window, view)
        // A dark bar gets light appearance off, so its icons draw light; a light bar gets dark
        // icons.
        insetsController.isAppearanceLightStatusBars = !statusBarIsDark
        insetsController.isAppearanceLightNavigationBars = !navigationBarIsDark
    }
}
