/*
 * Popup window built on FilterTouchPopupWindow, with a default size of zero and no focus unless
 * given.
 */
package defpackage

import android.view.View

/**
 * @说明 { dismiss 时忽略 IllegalStateException 和 IllegalArgumentException }
 */
class SafePopupWindow(contentView: View, width: Int =0, height: Int = 0, focusable: Boolean = false) :
    FilterTouchPopupWindow(contentView, width, height, focusable) {

    /**
     * Either exception from the base dismiss is dropped here, so callers never see it.
     */
    override fun dismiss() {
        try {
            super.dismiss()
        } catch (e: IllegalArgumentException) {
        } catch (e: IllegalStateException) {
        }
    }
}
