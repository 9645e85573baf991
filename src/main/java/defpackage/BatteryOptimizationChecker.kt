/*
 * Reports whether this package is exempt from battery optimizations by asking the supplied
 * PowerManager.
 */
package defpackage

import android.os.Build
import android.os.PowerManager

internal class BatteryOptimizationChecker(
    private val packageName: String,
    private val powerManager: PowerManager,
) : SdkCheck2 {
    /**
     * The PowerManager query needs API 23, so on older releases null means unknown rather than
     * false.
     */
    override val isIgnoringBatteryOptimizationsOrNull: Boolean? get() = if (Build.VERSION.SDK_INT < 23) null else isIgnoringBatteryOptimizations
    override val isIgnoringBatteryOptimizations: Boolean get() = powerManager.isIgnoringBatteryOptimizations(packageName)
}
