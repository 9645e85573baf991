/*
 * Moves an app bar to a given scroll offset, either at once or animated from its current offset.
 */
package com.galnorix.vmp.common.ui.utils

import android.animation.ValueAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

fun AppBarLayout.setAppBarOffset(y: Int, animated: Boolean = true) {
    // The behavior's offset grows more negative as the bar collapses, so y = 120 becomes an offset
    // of -120.
    val actualY = -y

    val params = layoutParams as CoordinatorLayout.LayoutParams
    // Requires CoordinatorLayout params with an AppBarLayout.Behavior attached; otherwise the cast
    // throws.
    val behavior = (params.behavior as AppBarLayout.Behavior)

    if (!animated) {
        behavior.setTopAndBottomOffset(actualY)
        return
    }

    ValueAnimator.ofInt(behavior.topAndBottomOffset, actualY).also {
        it.setDuration(350)
        it.interpolator = AccelerateDecelerateInterpolator()

        it.addUpdateListener { animator ->
            behavior.setTopAndBottomOffset(animator.animatedValue as Int)
        }
        it.start()
    }
}
