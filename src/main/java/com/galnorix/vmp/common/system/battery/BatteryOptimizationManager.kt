package com.galnorix.vmp.common.system.battery

import android.content.Context
import android.os.Build
import android.os.PowerManager

/**
 * Tells whether the system exempts the app from battery optimizations (always true before API 23,
 * which has none).
 */
class BatteryOptimizationManager(private val context: Context) {

    val isIgnoringBatteryOptimizations: Boolean
        get() = Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
            (context.getSystemService(Context.POWER_SERVICE) as PowerManager)
                .isIgnoringBatteryOptimizations(context.packageName)
}
