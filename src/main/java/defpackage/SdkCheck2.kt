/*
 * Contract: support check needing API 23+, and nullable enabled flag.
 */
package defpackage

import android.os.Build
import androidx.annotation.RequiresApi

interface SdkCheck2 {

    @RequiresApi(Build.VERSION_CODES.M)
    fun isSupported(): Boolean

    fun isEnabled(): Boolean?
}
