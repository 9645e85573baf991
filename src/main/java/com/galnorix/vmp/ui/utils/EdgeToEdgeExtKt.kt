/*
 * Chooses the EdgeToEdge variant that matches the running SDK level and applies it to this
 * activity's window.
 */
package com.galnorix.vmp.ui.utils

import android.os.Build
import android.os.Build.VERSION_CODES
import androidx.annotation.UiThread
import androidx.core.app.ComponentActivity

/**
 * Применяет режим EdgeToEdge для этого [ComponentActivity].
 */
@UiThread
internal fun ComponentActivity.applyEdgeToEdge() {
    // The checks run from the highest API level down, so SDK 30 passes the Q check first and gets
    // EdgeToEdgeApi29.
    val edgeToEdge = when {
        Build.VERSION.SDK_INT >= VERSION_CODES.VANILLA_ICE_CREAM -> EdgeToEdgeApi35()
        Build.VERSION.SDK_INT >= VERSION_CODES.Q -> EdgeToEdgeApi29()
        Build.VERSION.SDK_INT >= VERSION_CODES.O -> EdgeToEdgeApi26()
        Build.VERSION.SDK_INT >= VERSION_CODES.M -> EdgeToEdgeApi23()
        else -> EdgeToEdgeApi21()
    }
    // The activity's content view supplies resources and the insets controller; the !! throws if
    // that view is not found.
    edgeToEdge.apply(window, this.findViewById<android.view.View>(android.R.id.content)!!, this.theme)
}
