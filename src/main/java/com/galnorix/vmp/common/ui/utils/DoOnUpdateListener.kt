/*
 * Forwards each animator update frame to a lambda that must be assigned before the first update,
 * since reading an unassigned lateinit property throws.
 */
package com.galnorix.vmp.common.ui.utils

import android.animation.ValueAnimator
import android.animation.ValueAnimator.AnimatorUpdateListener

class DoOnUpdateListener : AnimatorUpdateListener {
    lateinit var callback: (ValueAnimator) -> Unit

    override fun onAnimationUpdate(animation: ValueAnimator) {
        callback.invoke(animation)
    }
}
