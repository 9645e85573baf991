/*
 * Sealed set of two API level values, 1 and 2, each exposed as a shared JvmField instance. It is
 * restricted to VANILLA_ICE_CREAM and newer.
 */
package defpackage

import android.os.Build
import androidx.annotation.RequiresApi

@RequiresApi(api = Build.VERSION_CODES.VANILLA_ICE_CREAM)
sealed class ApiLevel(val level: Int) {
    companion object {
        @JvmField
        val api1: ApiLevel = Level1()

        @JvmField
        val api2: ApiLevel = Level2()
    }

    class Level1 : ApiLevel(1)
    class Level2 : ApiLevel(2)
}
