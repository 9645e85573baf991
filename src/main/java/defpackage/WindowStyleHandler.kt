/*
 * A no-op StatusBarStyler that leaves window setup and bar styling untouched. It is open, so
 * subclasses can override either step.
 */
package defpackage

import android.view.View
import android.view.Window

private open class WindowStyleHandler : StatusBarStyler {
    override fun configureWindow(window: Window) {
        // DO NOTHING
    }

    override fun applyStyles(
        statusBarStyle: SystemBarStyle,
        navigationBarStyle: SystemBarStyle,
        window: Window,
        view: View,
        statusBarIsDark: Boolean,
        navigationBarIsDark: Boolean
    ){
        // DO NOTHING
    }
}
