/*
 * Animates a ProgressBar from its current progress to a target over 500 ms, with one ValueAnimator
 * live at a time. Each new target cancels the running animator, whose cancel callback snaps the
 * bar to its own target. The new animator then starts from that value.
 */
package com.galnorix.vmp.feature.main.player.ui.screen.utils

import android.animation.Animator
import android.animation.ValueAnimator
import android.widget.ProgressBar

internal class ProgressBarAnimatedUpdater(
    private val progressBar: ProgressBar
) {

    private var animator: ValueAnimator? = null

    /**
     * One listener is shared by every animator. The cast holds because ofInt produces Int values.
     */
    private val updateListener: ValueAnimator.AnimatorUpdateListener =
        ValueAnimator.AnimatorUpdateListener { progressBar.progress = it.animatedValue as Int }

    /**
     * Анимация обновления ProgressBar
     *
     * @param endValue конечное значение, к которому должен прийти ProgressBar
     */
    fun animateProgressTo(endValue: Int) {
        // Cancelling runs the old animator's onAnimationCancel, which jumps the bar to the old
        // target. For example, at 30 heading to 80, a call with 90 then animates from 80 to 90.
        animator?.cancel() // Сбросить предыдущий animator

        animator = ValueAnimator.ofInt(progressBar.progress, endValue).apply {
            duration = 500
            addUpdateListener(updateListener) // Применить обновленное значение на progress
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationCancel(animator: Animator) {
                    progressBar.progress = endValue
                }

                override fun onAnimationRepeat(animator: Animator) = Unit

                override fun onAnimationEnd(animator: Animator) = Unit

                override fun onAnimationStart(animator: Animator) = Unit
            })
            start()
        }
    }
}
