package defpackage

import android.annotation.SuppressLint
import android.os.Build
import android.view.View

fun View.isLayoutRtl() = getLayoutDirectionCompat() == View.LAYOUT_DIRECTION_RTL

/**
 * Counts as laid out once either dimension is non-zero.
 */
inline val View.isActuallyLaidOut get() = width > 0 || height > 0

/**
 * Tries to return a first child (including current `this` view) which wasn't laid out yet.
 *
 * It does not guarantee that the view here or its parent/grandparent is fully laid out to be measured
 * correctly, that's why we check if [View.isLayoutRequested].
 */
fun View?.findTopmostNotLaidOut(): View? {
    var notLaidOut: View? = null
    var current: View? = this
    // Walks up to the root, so the last match is the topmost one; null means the whole chain is
    // laid out.
    while (current != null) {
        if (!current.isActuallyLaidOut || current.isLayoutRequested) {
            notLaidOut = current
        }
        current = current.parent as? View
    }
    return notLaidOut
}

val View.isHierarchyLaidOut
    get() = findTopmostNotLaidOut() == null

/**
 * RTL reverses the order: start 2, count 3 gives 4, 3, 2; LTR gives 2, 3, 4.
 */
fun View.indicesFrom(start: Int, count: Int): IntProgression {
    val isRtl = isLayoutRtl()
    return if (isRtl) {
        val lastIndex = start + count - 1
        lastIndex downTo start
    } else {
        start until start + count
    }
}

@SuppressLint("ClickableViewAccessibility")
@Suppress("DEPRECATION")
fun View.makeFocusable() {
    isFocusable = true
    isFocusableInTouchMode = true

    // The default focus highlight only exists from API 26.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        isDefaultFocusHighlightEnabled = false
    }
}
