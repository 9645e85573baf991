package defpackage

import android.app.PendingIntent
import android.os.Build

/**
 * From Android S, apps targeting it must state mutability explicitly. Older versions get
 * FLAG_UPDATE_CURRENT alone.
 */
object PendingIntentFlags {
    /**
     * Defines the flags used for [android.app.PendingIntent] creation:
     * FLAG_UPDATE_CURRENT, plus FLAG_IMMUTABLE on Android S and newer.
     */
    val primaryFlags =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        else PendingIntent.FLAG_UPDATE_CURRENT

    /**
     * Defines the flags used for [android.app.PendingIntent] creation:
     * FLAG_UPDATE_CURRENT, plus FLAG_MUTABLE on Android S and newer.
     */
    val secondaryFlags =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        else PendingIntent.FLAG_UPDATE_CURRENT
}
