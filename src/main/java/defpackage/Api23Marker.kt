/*
 * Singleton AndroidApiMarker that may only be used on API level 23 (M) or higher.
 */
package defpackage

import android.os.Build
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.M)
object Api23Marker : AndroidApiMarker
