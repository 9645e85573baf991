/*
 * Exposes the touch position, progress and swipe edge of a BackEvent, a type available only from
 * Android 14 (API 34).
 */
package defpackage

import android.os.Build
import android.window.BackEvent
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
object BackEventReader {
    fun touchX(backEvent: BackEvent) = backEvent.touchX
    fun touchY(backEvent: BackEvent) = backEvent.touchY
    fun progress(backEvent: BackEvent) = backEvent.progress
    fun swipeEdge(backEvent: BackEvent) = backEvent.swipeEdge
}
