/*
 * Holds PendingIntent flag sets that are computed once, on first access of the object, and that
 * add the mutable or immutable flag only on Android 12 (API S) and above, where a mutability flag
 * must be stated.
 */
package com.galnorix.vmp.common.ui.utils

import android.app.PendingIntent
import android.os.Build

object PendingIntentHelper {

    val mutableFlags: Int =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_MUTABLE
        } else {
            0
        } or PendingIntent.FLAG_UPDATE_CURRENT
    val immutableFlags: Int =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_IMMUTABLE
        } else {
            0
        } or PendingIntent.FLAG_UPDATE_CURRENT
}
