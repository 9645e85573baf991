/*
 * Adds a cursor extension that installs a new window from createCursorWindow, with a null name and
 * the given size in bytes; needs Android 9 or later.
 */
package defpackage

import android.database.AbstractWindowedCursor
import android.os.Build
import androidx.annotation.BytesLong
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.P)
private object CursorWindowSizes {
    @JvmStatic
    fun AbstractWindowedCursor.setWindowSize(
        @BytesLong windowSizeBytes: Long
    ) = setWindow(
        createCursorWindow(null, windowSizeBytes)
    )
}
