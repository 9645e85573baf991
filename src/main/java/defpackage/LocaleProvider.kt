/*
 * A single-method locale supplier whose companion flag is fixed once and requires API 33 or higher
 * and MiuiDetector.isMiui to be false.
 */
package defpackage

import android.os.Build
import java.util.Locale

fun interface LocaleProvider {

    fun locale(): Locale?

    companion object Flags {

        private val enabled = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
           && !MiuiDetector.isMiui

        fun isEnabled(): Boolean {
            return enabled
        }
    }
}
