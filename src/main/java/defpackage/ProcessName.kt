/*
 * Returns the current process's name via Application.getProcessName, available from Android 9 (API
 * 28).
 */
package defpackage

import android.app.Application
import android.os.Build
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.P)
private object ProcessName {
    fun processName(): String
        = Application.getProcessName()
}
