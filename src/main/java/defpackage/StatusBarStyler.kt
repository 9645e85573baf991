package defpackage

import android.view.View
import android.view.Window
import androidx.activity.SystemBarStyle

/**
 * Declares how the status and navigation bar styles, together with their dark flags, are applied
 * to a window and view, and a separate step for configuring a window.
 */
private interface StatusBarStyler {
    fun applyStyle(
        statusBarStyle: SystemBarStyle,
        navigationBarStyle: SystemBarStyle,
        window: Window,
        view: View,
        statusBarIsDark: Boolean,
        navigationBarIsDark: Boolean
    )

    fun configure(window: Window)
}
