/*
 * Declares the callbacks a drawable-hosting view must implement: visibility changes, window attach
 * and detach, drawable release and invalidation, and auto-scaling.
 */
package defpackage

import android.graphics.drawable.Drawable
import android.view.View

/**
 * Callbacks of a view that hosts a drawable.
 */
@StableMarker2
interface DrawableHostView {
    fun handleVisibilityChanged(changedView: View, visibility: Int): Boolean

    fun releaseDrawable(who: Drawable?)

    fun invalidateDrawable(dr: Drawable): Drawable

    fun handleAutoScale(autoScale: Boolean)

    fun onAttachedToWindow()

    fun onDetachedFromWindow()
}
