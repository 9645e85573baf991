/*
 * Turns GestureDetector callbacks into single-tap and double-tap actions. When only a single-tap
 * action is set, it fires on tap-up without waiting. When both are set, it waits for the detector
 * to confirm the tap is not part of a double tap.
 */
package defpackage

import android.view.GestureDetector
import android.view.MotionEvent

internal class ClickGestureListener(
    private val awaitLongClick: Boolean,
) : GestureDetector.SimpleOnGestureListener() {

    var singleTapAction: (() -> Unit)? = null

    var doubleTapAction: (() -> Unit)? = null

    /**
     * Claims the down event only when long clicks are not awaited and at least one action is set.
     */
    override fun onDown(e: MotionEvent) = !awaitLongClick && (singleTapAction != null || doubleTapAction != null)

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        return if (doubleTapAction == null && singleTapAction != null) {
            singleTapAction?.invoke()
            true
        } else {
            false
        }
    }

    /**
     * This confirmation arrives only after the double-tap timeout, so it is used only when a
     * double-tap action competes.
     */
    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        return if (doubleTapAction != null && singleTapAction != null) {
            singleTapAction?.invoke()
            true
        } else {
            false
        }
    }

    override fun onDoubleTap(e: MotionEvent): Boolean {
        return if (doubleTapAction != null) {
            doubleTapAction?.invoke()
            true
        } else {
            false
        }
    }
}
