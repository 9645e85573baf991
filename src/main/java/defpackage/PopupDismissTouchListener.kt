package defpackage

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.widget.PopupWindow

/**
 * Dismisses the popup window on touches outside [tooltipView] when [shouldDismissByOutsideTouch] is set;
 * such outside touches are consumed only when [isModal] is set.
 */
private class PopupDismissTouchListener(
    private val popupWindow: PopupWindow,
    private val tooltipView: View,
    private val isModal: Boolean,
    private val shouldDismissByOutsideTouch: Boolean
) : View.OnTouchListener {

    // Reused for each touch event to avoid allocations.
    private val hitRect: Rect = Rect()

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // getHitRect gives bounds in the parent's coordinates, refilled on every touch.
        tooltipView.getHitRect(hitRect)

        val touchInViewBounds = hitRect.contains(event.x.toInt(), event.y.toInt())
        if (!touchInViewBounds && shouldDismissByOutsideTouch) {
            popupWindow.dismiss()
        }

        // True consumes the touch; only outside touches on a modal popup do.
        return !touchInViewBounds && isModal
    }
}
