/*
 * Fades views in or out by animating alpha and keeps one running animator per view in a shared
 * map. Each set call first cancels that view's running animator. It returns early if the view
 * already matches the requested visibility. Otherwise it starts a fade and stores it in the map.
 * The listeners set the final alpha and visibility and remove the map entry when the fade ends.
 */
package defpackage

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewPropertyAnimator

object ViewAnimationHelper {
    /**
     * Holds at most one animator per view; an entry stays until its animation ends or the next
     * call for that view.
     */
    val animators = hashMapOf<View, ViewPropertyAnimator>()
    fun set(
        view: View,
        isVisible: Boolean,
        soft: Boolean = false,
        durationMS: Long = 350,
    ) {
        // When a cancelled fade's cancel listener runs, it moves the view to that fade's final
        // alpha and visibility before the check below.
        val animator = animators[view]
        if (animator != null) {
            animator.cancel()
            animators.remove(view)
        }
        // Only VISIBLE counts as shown. For example, set(view, false, soft = true) on a GONE view
        // returns here and leaves it GONE.
        if (isVisible == (view.visibility == View.VISIBLE)) {
            return
        }
        val propertyAnimator = if (isVisible) {
            // Starting at alpha 0 and VISIBLE makes the view fade in rather than appear at its old
            // alpha.
            view.alpha = 0f
            view.visibility = View.VISIBLE
            view.animate()
                .alpha(1f)
                .setDuration(durationMS)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationCancel(animation: Animator) {
                        view.alpha = 1f
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        animators.remove(view)
                    }
                })
        } else {
            // The view stays VISIBLE while fading out. It becomes INVISIBLE when soft, so it keeps
            // its layout space, or GONE otherwise, only when the fade ends or is cancelled.
            view.animate()
                .alpha(0f)
                .setDuration(durationMS)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationCancel(animation: Animator) {
                        view.visibility = if (soft) {
                            View.INVISIBLE
                        } else {
                            View.GONE
                        }
                        view.alpha = 0f
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        view.visibility = if (soft) {
                            View.INVISIBLE
                        } else {
                            View.GONE
                        }
                        view.alpha = 0f
                        animators.remove(view)
                    }
                })
        }
        // The animator is stored before it starts, so a set call made during this fade finds it
        // and cancels it.
        animators[view] = propertyAnimator
        propertyAnimator.start()
    }
}
