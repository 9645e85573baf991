/*
 * Forwards each emitted rectangle to ActivityRectUpdater, together with the current activity,
 * which may be null.
 */
package defpackage

import android.app.Activity
import android.graphics.Rect

class RectCollector<T> : FlowCollector2<Rect> {

    var activity: Activity? = null

    suspend fun updateRect(rect: Rect) {
        ActivityRectUpdater.update(activity, rect)
    }

    override suspend fun emit(value: Rect) = updateRect(value)
}
