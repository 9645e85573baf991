package com.galnorix.vmp.common.ui.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewPropertyAnimator

object ViewAnimationHelper {
    /**
     * Holds the last animator per view. An entry is removed when its animation ends, or replaced
     * or removed by a later call for the same view.
     */
    private val animators = HashMap<View, ViewPropertyAnimator?>()

    /**
     * INVISIBLE and GONE both count as hidden, so switching a view between them is a no-op.
     */
    private val View.isVisible: Boolean
        get() {
            return visibility == View.VISIBLE
        }

    fun animateVisibility(
        view: View,
        isVisible: Boolean,
        soft: Boolean = false,
        durationMS: Long = 350,
    ) {
        // Cancelling runs the old listener's onAnimationCancel, which settles visibility and
        // alpha. The comparison below then sees the settled state.
        if (animators[view] != null) {
            animators[view]?.cancel()
            animators.remove(view)
        }

        // It's pointless to animate if it's the same -
        // the view won't be changing.
        if (isVisible == view.isVisible) return

        val alpha = if (isVisible) 1f else 0f

        // change visibility && alpha
        val animator = if (isVisible) {
            // animate to visible
            view.alpha = 0f
            // Alpha is zeroed before showing the view, so it never flashes at full opacity.
            view.visibility = View.VISIBLE

            view.animate()
                .alpha(alpha)
                .setDuration(durationMS)
                .setListener(object : AnimatorListenerAdapter() {
                    // A cancelled fade-in jumps straight to fully opaque.
                    override fun onAnimationCancel(animation: Animator) {
                        // reset alpha
                        view.alpha = 1f
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        animators.remove(view)
                    }
                })
        } else {
            // animate to invisible
            view.animate()
                .alpha(alpha)
                .setDuration(durationMS)
                .setListener(object : AnimatorListenerAdapter() {
                    private fun setVisibility() {
                        // hide the view and reset alpha once the animation
                        // ends or is cancelled
                        view.visibility = if (soft) View.INVISIBLE else View.GONE
                        view.alpha = 0f
                    }

                    override fun onAnimationCancel(animation: Animator) = setVisibility()

                    override fun onAnimationEnd(animation: Animator) {
                        setVisibility()
                        animators.remove(view)
                    }
                })
        }

        animators[view] = animator
        animator.start()
    }
}
