/*
 * Both go through requireContext, so calling them while the fragment is not attached throws.
 * getDrawable may return null, unlike getDrawableCompat.
 */
package com.galnorix.vmp.common.ui.utils

import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

fun Fragment.getDrawable(@DrawableRes drawableRes: Int): Drawable? {
    return ContextCompat.getDrawable(requireContext(), drawableRes)
}

fun Fragment.getColor(@ColorRes colorRes: Int): Int {
    return requireContext().getColorCompat(colorRes)
}
