/*
 * Styles the status and navigation bars edge to edge on API 29 and above. Content is laid out
 * behind the bars, and each bar's color comes from its style and its dark flag. Bar icons get the
 * light appearance exactly when the bar is not dark.
 */
package defpackage

import android.os.Build
import android.view.View
import android.view.Window
import androidx.annotation.DoNotInline
import androidx.annotation.RequiresApi

/**
 * System bar styling for API 29 and above.
 */
@RequiresApi(Build.VERSION_CODES.Q)
private open class Api29SystemBarsStyler : WindowFlagsApi28() {
    @DoNotInline
    override fun applyStyle(
        statusBarStyle: SystemBarStyle,
        navigationBarStyle: SystemBarStyle,
        window: Window,
        view: View,
        statusBarIsDark: Boolean,
        navigationBarIsDark: Boolean
    ) {
        WindowCompat.setDecorFitsSystemWindows(window, false)

        window.apply {
            statusBarColor = statusBarStyle.agelast(statusBarIsDark)
            navigationBarColor = navigationBarStyle.agelast(navigationBarIsDark)
            isStatusBarContrastEnforced = false
            // Navigation bar contrast enforcement stays on only when adullamite() returns 0, while
            // the status bar never gets it.
            isNavigationBarContrastEnforced = navigationBarStyle.adullamite() == 0
        }

        WindowInsetsControllerCompat(window, view).apply {
            setAppearanceLightStatusBars(!statusBarIsDark)
            setAppearanceLightNavigationBars(!navigationBarIsDark)
        }
    }
}
