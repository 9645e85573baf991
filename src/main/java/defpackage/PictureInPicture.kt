/*
 * Sets an activity's picture-in-picture parameters so they contain only a source rectangle hint,
 * which the system uses for the enter animation; needs Android 8.0 (API 26).
 */
package defpackage

import android.app.Activity
import android.app.PictureInPictureParams
import android.graphics.Rect
import android.os.Build
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.O)
object PictureInPicture {

    fun updatePictureInPictureParams(activity: Activity, hint: Rect) {
        activity.setPictureInPictureParams(
            PictureInPictureParams.Builder()
                .setSourceRectHint(hint)
                .build()
        )
    }

}
