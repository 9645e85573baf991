package defpackage

import android.content.res.Resources
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.view.WindowCompat

/**
 * Lets the content draw behind the system bars and makes the bars translucent
 */
internal class TransparentBarsWindowStyle: WindowStyle {

    override fun apply(window: Window, view: View, theme: Resources.Theme) {

        // Without this the decor view insets the content, so nothing would draw behind the bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        with (window) {
            addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        }
    }
}
