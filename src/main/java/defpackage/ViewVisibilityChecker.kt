/*
 * Measures how much of a view is on screen, as a percentage or as a full-visibility test.
 */
package defpackage

import android.graphics.Rect
import android.view.View

open class ViewVisibilityChecker {
    /**
     * One Rect is refilled by every call of both methods and read right after each fill.
     */
    private val visibleRect = Rect()

    open fun visibilityPercent(view: View): Int {
        if (!view.isShown) {
            return 0
        }

        if (!view.getGlobalVisibleRect(visibleRect)) {
            return 0
        }

        val totalViewArea = view.width * view.height
        val visibleViewArea = visibleRect.width() * visibleRect.height()

        // Integer math truncates: a 100x200 view with 100x50 visible gives 5000 * 100 / 20000 =
        // 25.
        return visibleViewArea * 100 / totalViewArea
    }

    open fun isFullyVisible(view: View) = view.isShown &&
            view.getGlobalVisibleRect(visibleRect) &&
            view.width == visibleRect.width() &&
            view.height == visibleRect.height()
}
