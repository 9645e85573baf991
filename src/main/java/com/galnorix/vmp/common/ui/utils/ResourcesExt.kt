/*
 * Resource helpers that read a float resource with references resolved, convert dp to pixels using
 * the current density, and report the screen width in pixels.
 */
package com.galnorix.vmp.common.ui.utils

import android.content.res.Resources
import android.util.TypedValue

fun Resources.readFloatResource(resId: Int): Float {
    val outValue = TypedValue()
    this.getValue(resId, outValue, true)
    return outValue.float
}

/**
 * For example, 16 dp at density 2.0 gives 32f.
 */
fun Resources.dpToPx(dp: Int): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), displayMetrics)

/**
 * Integer division, so a width of 1081 px gives 540.
 */
inline fun Resources.getHalfScreenWidth(): Int =
    getScreenWidth() / 2

fun Resources.getScreenWidth(): Int =
    displayMetrics.widthPixels
