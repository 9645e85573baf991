/*
 * Draws the window edge to edge on old API levels by letting content extend under both system bars
 * and making both bars translucent.
 */
package com.galnorix.vmp.ui.utils

import android.content.res.Resources
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.view.WindowCompat

/** Управление режимом EdgeToEdge для 21+ SDK. */
internal class EdgeToEdgeApi21 : EdgeToEdge {

    override fun apply(window: Window, view: View, theme: Resources.Theme) = with(window) {
        // Content now lays out under the system bars instead of being inset by them.
        WindowCompat.setDecorFitsSystemWindows(this, false)
        addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
    }
}
