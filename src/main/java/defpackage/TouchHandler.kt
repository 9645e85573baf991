/*
 * Forwards each touch event first to an optional listener, then to an optional gesture detector.
 */
package defpackage

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

private class TouchHandler(
    private val listener: ((view: View, motionEvent: MotionEvent) -> Unit)?,
    private val gestureDetector: GestureDetector?,
) : Function2<View, MotionEvent, Boolean> {
    override fun invoke(v: View, event: MotionEvent): Boolean {
        listener?.invoke(v, event)
        // The event counts as handled only when a detector exists and consumes it.
        return gestureDetector?.onTouchEvent(event) ?: false
    }
}
