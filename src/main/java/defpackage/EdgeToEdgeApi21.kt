package defpackage

import android.view.Window
import android.view.View
import android.view.WindowManager.LayoutParams
import androidx.annotation.DoNotInline
import androidx.annotation.RequiresApi
import androidx.core.view.WindowCompat

/**
 * Implementation of [EnableEdgeToEdge] for use on API 21+, where the status bar and navigation bar
 * are made translucent.
 */
@RequiresApi(21)
private class EdgeToEdgeApi21 : EnableEdgeToEdge() {
    @DoNotInline
    override fun apply(
        statusBarStyle: SystemBarStyle,
        navigationBarStyle: SystemBarStyle,
        window: Window,
        view: View,
        statusBarIsDark: Boolean,
        navigationBarIsDark: Boolean,
    ) {
        // Lays the content out behind the system bars instead of insetting it.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // Both bars become translucent, so content drawn behind them shows through.
        window.addFlags(LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
    }
}
