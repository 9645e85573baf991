/*
 * Vibration playback callbacks: play, pause and resume. Each is annotated as requiring Android S
 * or later.
 */
package defpackage

import android.os.Build
import android.os.VibrationEffect
import androidx.annotation.RequiresApi

interface VibrationCallbacks {

    @RequiresApi(Build.VERSION_CODES.S)
    fun play(effect: VibrationEffect)

    @RequiresApi(Build.VERSION_CODES.S)
    fun pause()

    @RequiresApi(Build.VERSION_CODES.S)
    fun resume()

}
