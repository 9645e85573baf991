/*
 * Takes a service out of the foreground state and removes its notification, using the int-flag
 * overload on API 24 and above and the deprecated boolean overload below that.
 */
package com.galnorix.vmp.common.ui.utils

import android.app.Service
import android.os.Build

fun Service.stopForegroundCompat() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        stopForeground(Service.STOP_FOREGROUND_REMOVE)
    } else {
        @Suppress("DEPRECATION")
        stopForeground(true)
    }
}
