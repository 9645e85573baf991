package com.galnorix.vmp.common.ui.utils

import android.view.View

/**
 * Обёртки над [ViewAnimationHelper.animateVisibility], остальные параметры берутся по умолчанию.
 */
fun View.setVisibleAnimated(isVisible: Boolean) {
    ViewAnimationHelper.animateVisibility(this, isVisible, soft = false)
}

/**
 * Takes an "is invisible" flag, so it is negated before the call, and passes restoreOriginal =
 * true, unlike setVisibleAnimated.
 */
fun View.setHiddenAnimated(isInvisible: Boolean) {
    ViewAnimationHelper.animateVisibility(this, isVisible = !isInvisible, soft = true)
}
