/*
 * Registers a lambda as an update listener by wrapping it in DoOnUpdateListener, with the callback
 * set before the listener is added.
 */
package com.galnorix.vmp.common.ui.utils

import android.animation.ValueAnimator

fun ValueAnimator.doOnUpdate(block: (ValueAnimator) -> Unit) {
    DoOnUpdateListener().apply {
        callback = block
        addUpdateListener(this)
    }
}
